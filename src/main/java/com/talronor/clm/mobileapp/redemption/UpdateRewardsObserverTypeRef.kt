/*
 * Kodein key for RewardListViewModel's UpdateRewardsObserver, distinct from
 * DonationsListViewModel's like-named observer.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

class UpdateRewardsObserverTypeRef : TypeReference<RewardListViewModel.Observers.UpdateRewardsObserver>()
