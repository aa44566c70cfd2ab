/*
 * Wraps RewardListViewModel.GetRewardsObserver, a direct nested type, as a Kodein token;
 * GetRewardsObserverTypeRef names Observers.GetRewardsObserver instead.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

class RewardListViewModelGetRewardsObserverTypeRef : TypeReference<RewardListViewModel.GetRewardsObserver>() {}
