package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.subjects.BehaviorSubject

/**
 * Matches the BehaviorSubject type that TransactionFiltersSubjectProvider returns.
 */
class FilterDataViewInterfaceListBehaviorSubjectTypeRef :
    TypeReference<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>()
