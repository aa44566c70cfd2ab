/*
 * Captures BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>, the same type as
 * FilterDataViewInterfaceListBehaviorSubjectTypeRef1, as another Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

class FilterDataViewInterfaceListBehaviorSubjectTypeRef3 : TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
