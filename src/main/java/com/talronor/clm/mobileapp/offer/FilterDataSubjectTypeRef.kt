/*
 * Captures a BehaviorSubject of FilterDataViewInterface lists, because subclassing TypeReference
 * keeps nested generic arguments available at runtime.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

class FilterDataSubjectTypeRef : TypeReference<BehaviorSubject<List<out CLMFilterPredicate.FilterDataViewInterface>>>()
