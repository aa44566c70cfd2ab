/*
 * Wraps the nested DonationsListViewModel.GetRewardsObserver type in a Kodein TypeReference so it
 * can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsListViewModelGetRewardsObserverTypeRef : TypeReference<DonationsListViewModel.GetRewardsObserver>() {}
