package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures DonationsListViewModel through the superclass type argument for a Kodein binding.
 */
class DonationsListViewModelFactory24 : TypeReference<DonationsListViewModel>() {}
