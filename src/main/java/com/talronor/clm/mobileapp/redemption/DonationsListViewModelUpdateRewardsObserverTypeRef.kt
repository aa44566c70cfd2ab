/*
 * Wraps the nested DonationsListViewModel.UpdateRewardsObserver type in a Kodein TypeReference so
 * it can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsListViewModelUpdateRewardsObserverTypeRef : TypeReference<DonationsListViewModel.UpdateRewardsObserver>() {}
