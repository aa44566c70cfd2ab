/*
 * Turns the filters chosen in the view into a database predicate and counts the matching stored
 * records of a given type as a stream.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase

import io.reactivex.Observable

class DefaultFilterProvider(
    val localRepository: Architecture.LocalRepository,
    val mapper: CLMMapperPredicateViewToDataBase,
) : FilterContract.FilterProvider {

    override fun observeAmount(
        type: Class<*>,
        filter: List<CLMFilterPredicate.FilterDataViewInterface>
    ): Observable<Int> {
        val predicate = mapper.mapperViewToFilter(filter)
        // Each list the repository emits is mapped to its size, so one count is emitted per list.
        return localRepository.getObservableList(type, predicate).map { it.size }
    }
}
