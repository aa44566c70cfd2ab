/*
 * Assembles an OfferFilterProvider from the offer use case, the view-to-database predicate mapper
 * and an OfferFilter.
 */
package com.talronor.clm.mobileapp.offer

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.talronor.clm.mobileapp.offer.presentation.OfferFilterProvider
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OfferFilterProviderFactory: (NoArgBindingKodein) -> OfferFilterProvider {
    /**
     * The Application is resolved first and then passed as the argument of the OfferFilter lookup,
     * so an OfferFilter binding that takes an Application argument must exist.
     */
    override fun invoke(k: NoArgBindingKodein) =
        OfferFilterProvider(
                useCase = k.instance<OfferContract.OfferUseCase>(),
                mapper = k.instance<CLMMapperPredicateViewToDataBase>(),
                offerFilter = k.with(k.instance<Application>()).instance<OfferFilter>(),
            )
}
