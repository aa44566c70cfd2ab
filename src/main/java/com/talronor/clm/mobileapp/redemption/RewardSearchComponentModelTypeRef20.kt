/*
 * Captures RewardSearchComponentModel as a Kodein TypeReference, the same type as
 * RewardSearchComponentModelTypeRef19.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.TypeReference

class RewardSearchComponentModelTypeRef20 : TypeReference<RewardSearchComponentModel>()
