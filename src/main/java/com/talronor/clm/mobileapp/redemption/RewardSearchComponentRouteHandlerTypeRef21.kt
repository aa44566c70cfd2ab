/*
 * Captures RewardSearchComponentRouteHandler as a Kodein TypeReference, the same type that
 * RewardSearchComponentRouteHandlerTypeRef22 describes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardSearchComponentRouteHandler
import com.github.salomonbrys.kodein.TypeReference

class RewardSearchComponentRouteHandlerTypeRef21 : TypeReference<RewardSearchComponentRouteHandler>()
