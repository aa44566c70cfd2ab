/*
 * Captures Pair<DonationsListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>> with its
 * nested arguments intact, so Kodein keys on the whole pair type rather than on erased Pair.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsListViewModelFilterPairTypeRef : TypeReference<Pair<DonationsListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>>() {}
