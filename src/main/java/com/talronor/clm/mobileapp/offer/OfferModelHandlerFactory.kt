/*
 * Creates a new OfferModelHandler on each call and takes nothing from the container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.OfferModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OfferModelHandlerFactory : (NoArgBindingKodein) -> OfferModelHandler {

    override fun invoke(modelBindings: NoArgBindingKodein) = OfferModelHandler()
}
