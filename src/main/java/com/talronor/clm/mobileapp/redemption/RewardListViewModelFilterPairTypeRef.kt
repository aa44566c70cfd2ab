/*
 * Captures Pair<RewardListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>> with its
 * nested arguments intact, so Kodein keys on the whole pair type rather than on erased Pair.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

class RewardListViewModelFilterPairTypeRef : TypeReference<Pair<RewardListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>>() {}
