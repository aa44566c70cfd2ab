/*
 * Another type token for RewardContract.RewardViewModel; it holds the type only, with no tag.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardViewModelByPurchaseToken = object : TypeReference<RewardContract.RewardViewModel>() {}
