/*
 * Type token for RewardContract.RewardPresenter, for Kodein binding and instance lookup.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardPresenterToken = object : TypeReference<RewardContract.RewardPresenter>() {}
