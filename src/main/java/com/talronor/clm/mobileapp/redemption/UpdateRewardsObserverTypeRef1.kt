/*
 * Kodein key for DonationsListViewModel's UpdateRewardsObserver, not the RewardListViewModel one
 * that UpdateRewardsObserverTypeRef keys.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class UpdateRewardsObserverTypeRef1 : TypeReference<DonationsListViewModel.Observers.UpdateRewardsObserver>() {}
