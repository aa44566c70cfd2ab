/*
 * Keeps BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> readable at runtime,
 * with the list's element type included, for use as a Kodein key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.subjects.BehaviorSubject

class FilterDataViewInterfaceListBehaviorSubjectTypeRef1 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
