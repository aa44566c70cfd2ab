/*
 * Answers the filter provider's request for a count of matching offers by passing the selected
 * filter views, the view-to-database mapper and the OfferFilter to the offer use case's
 * getOffersAmount.
 */
package com.talronor.clm.mobileapp.offer.presentation

import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.offer.OfferContract
import io.reactivex.Observable

class OfferFilterProvider(
    val useCase: OfferContract.OfferUseCase,
    val mapper: CLMMapperPredicateViewToDataBase,
    val offerFilter: OfferFilter
) : FilterContract.FilterProvider {

    override fun observeAmount(
        type: Class<*>,
        filter: List<CLMFilterPredicate.FilterDataViewInterface>,
    ): Observable<Int> {
        return useCase.getOffersAmount(filter, mapper, offerFilter)
    }
}
