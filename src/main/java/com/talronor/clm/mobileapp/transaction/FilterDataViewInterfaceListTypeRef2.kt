/*
 * Records the full generic type, a List of CLMFilterPredicate.FilterDataViewInterface, which type
 * erasure would otherwise drop at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.TypeReference

class FilterDataViewInterfaceListTypeRef2: TypeReference<List<CLMFilterPredicate.FilterDataViewInterface>>()
