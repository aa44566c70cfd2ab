/*
 * Creates an OfferTimeParser from two dependencies resolved from the Kodein container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferTimeParser
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferTimeParserProvider : (NoArgBindingKodein) -> OfferTimeParser {
    /**
     * Each instance() call infers its type from the matching constructor parameter.
     */
    override fun invoke(provider: NoArgBindingKodein) = OfferTimeParser(
        provider.instance(),
        provider.instance()
    )
}
