/*
 * No-argument binding that builds an OfferFilter entirely from the container, including the
 * Application, unlike OfferFilterFactory, which receives the Application as an argument.
 */
package com.talronor.clm.mobileapp.offer

import android.app.Application
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferFilterProviderBinding: (NoArgBindingKodein) -> OfferFilter {
    /**
     * Each call constructs a new OfferFilter from the three resolved dependencies.
     */
    override fun invoke(kodein: NoArgBindingKodein): OfferFilter =
        OfferFilter(
            app = kodein.instance<Application>(),
            predicateFactory = kodein.instance<PredicateFactory>(),
            dateFormatter = kodein.instance<ClmDateFormatter>(),
        )
}
