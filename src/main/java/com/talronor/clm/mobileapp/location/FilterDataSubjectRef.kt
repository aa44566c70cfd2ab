/*
 * Subclasses Kodein's TypeReference so the full
 * BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> type, generic arguments
 * included, stays available for binding lookups.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

class FilterDataSubjectRef : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
