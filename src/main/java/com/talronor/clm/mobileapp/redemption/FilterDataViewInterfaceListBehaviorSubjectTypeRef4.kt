package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

/**
 * Captures the same BehaviorSubject type as FilterDataViewInterfaceListBehaviorSubjectTypeRef3.
 */
class FilterDataViewInterfaceListBehaviorSubjectTypeRef4 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
