/*
 * Runtime type token letting Kodein bind or resolve RewardContract.RewardsRepository.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCaseRewardsType : TypeReference<RewardContract.RewardsRepository>()
