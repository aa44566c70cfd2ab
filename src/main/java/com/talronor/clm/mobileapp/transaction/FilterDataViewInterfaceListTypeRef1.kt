package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference

/**
 * Matches the list type that TransactionFiltersValueProvider returns, without nullability.
 */
class FilterDataViewInterfaceListTypeRef1 : TypeReference<List<CLMFilterPredicate.FilterDataViewInterface>>()
