package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

/**
 * Captures the same BehaviorSubject type as RedemptionDependencySingleton15.
 */
class RedemptionDependencySingleton16 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
