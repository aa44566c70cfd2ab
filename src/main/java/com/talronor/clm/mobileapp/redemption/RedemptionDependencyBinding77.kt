package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.subjects.BehaviorSubject

/**
 * Same BehaviorSubject type as RedemptionDependencyBinding76, declared as a separate class.
 */
class RedemptionDependencyBinding77 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
