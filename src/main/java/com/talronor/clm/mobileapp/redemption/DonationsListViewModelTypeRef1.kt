/*
 * Turns DonationsListViewModel into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsListViewModelTypeRef1 : TypeReference<DonationsListViewModel>() {}
