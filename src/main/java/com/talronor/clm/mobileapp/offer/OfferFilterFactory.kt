/*
 * Factory binding that builds an OfferFilter for a supplied Application, plus a predicate factory
 * and date formatter taken from the container.
 */
package com.talronor.clm.mobileapp.offer

import android.app.Application
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferFilterFactory : (BindingKodein, Application) -> OfferFilter {
    /**
     * Callers pass the Application through with(application); it is not looked up here.
     */
    override fun invoke(kodein: BindingKodein, dep: Application) =
            OfferFilter(dep, kodein.instance<PredicateFactory>(), kodein.instance<ClmDateFormatter>())
}
