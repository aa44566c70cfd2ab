/*
 * Another Kodein type token for RewardContract.RewardListViewModel, carrying the same type with no
 * tag attached.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val donationListViewModelToken = object : TypeReference<RewardContract.RewardListViewModel>() {}
