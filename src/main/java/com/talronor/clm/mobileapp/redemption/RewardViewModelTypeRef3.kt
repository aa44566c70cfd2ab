/*
 * Kodein type token for RewardContract.RewardViewModel via an anonymous TypeReference subclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardViewModelToken = object : TypeReference<RewardContract.RewardViewModel>() {}
