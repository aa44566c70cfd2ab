/*
 * Creates an OfferSearchRouteHandler around the router resolved from the container, so route
 * handling uses whatever Router binding the container holds.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferSearchRouteHandler
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OfferSearchRouteHandlerProvider : (NoArgBindingKodein) -> OfferSearchRouteHandler {

    override fun invoke(modelBindings: NoArgBindingKodein) =
        OfferSearchRouteHandler((modelBindings as KodeinAwareBase).kodein.Instance(RouterType()))
}
