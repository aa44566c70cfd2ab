/*
 * Captures RewardSearchComponentRouteHandler as a Kodein TypeReference, the same type that
 * RewardSearchComponentRouteHandlerTypeRef21 describes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardSearchComponentRouteHandler
import com.github.salomonbrys.kodein.TypeReference

class RewardSearchComponentRouteHandlerTypeRef22 : TypeReference<RewardSearchComponentRouteHandler>()
