package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.subjects.BehaviorSubject

/**
 * Same BehaviorSubject type as FilterDataViewInterfaceListBehaviorSubjectTypeRef1, declared as a separate class.
 */
class FilterDataViewInterfaceListBehaviorSubjectTypeRef2 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
