/*
 * Maps a view filter to a database predicate exactly as CLMMapperPredicateViewToDataBase does,
 * since its only override passes the same arguments to super.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory

class CustomMapperPredicate(predicateFactory: PredicateFactory) : CLMMapperPredicateViewToDataBase(predicateFactory) {
    override fun mapViewFilterToDataBase(
        viewFilter: CLMFilterPredicate.FilterDataViewInterface,
        predicateFactory: PredicateFactory
    ): Predicate? {
        return super.mapViewFilterToDataBase(viewFilter, predicateFactory)
    }
}
