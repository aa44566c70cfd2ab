/*
 * Captures DonationsListViewModel, the same type as DonationsListViewModelTypeRef1, as a separate
 * Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsListViewModelTypeRef2 : TypeReference<DonationsListViewModel>() {}
