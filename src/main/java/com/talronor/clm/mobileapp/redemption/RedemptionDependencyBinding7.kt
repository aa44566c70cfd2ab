package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for the nested UpdateRewardsObserver inside RewardListViewModel.Observers.
 */
class RedemptionDependencyBinding7 : TypeReference<RewardListViewModel.Observers.UpdateRewardsObserver>()
