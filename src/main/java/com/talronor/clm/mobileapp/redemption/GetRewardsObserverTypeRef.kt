/*
 * Wraps RewardListViewModel.Observers.GetRewardsObserver, nested two levels deep, in a Kodein
 * TypeReference so it can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

class GetRewardsObserverTypeRef : TypeReference<RewardListViewModel.Observers.GetRewardsObserver>()
