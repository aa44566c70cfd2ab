package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same RewardsListPresenter type as RedemptionDependencyBinding5, under another class name.
 */
class RedemptionDependencyBinding6 : TypeReference<RewardContract.RewardsListPresenter>()
