/*
 * Type token for RewardContract.RewardListViewModel; it holds only the type, with no tag.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardListViewModelToken = object : TypeReference<RewardContract.RewardListViewModel>() {}
