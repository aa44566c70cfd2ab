/*
 * Type token for the nested DonationsListViewModel.Observers.GetRewardsObserver type, for Kodein
 * binding and lookup.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

val getRewardsObserverToken = object : TypeReference<DonationsListViewModel.Observers.GetRewardsObserver>() {}
