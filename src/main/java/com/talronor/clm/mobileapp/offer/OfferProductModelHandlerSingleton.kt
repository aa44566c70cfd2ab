/*
 * Kodein binding function that constructs a new OfferProductModelHandler on every call, ignoring
 * its container argument.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.OfferProductModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OfferProductModelHandlerSingleton: (NoArgBindingKodein) -> OfferProductModelHandler {
    override fun invoke(kodein: NoArgBindingKodein) = OfferProductModelHandler()
}
