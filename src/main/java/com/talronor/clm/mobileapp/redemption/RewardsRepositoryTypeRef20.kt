/*
 * Type token for RewardContract.RewardsRepository, usable as a Kodein binding and lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardRepositoryToken = object : TypeReference<RewardContract.RewardsRepository>() {}
