/*
 * Creates a new PersonalOfferModelHandler on each call; the container argument is not used.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.PersonalOfferModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object PersonalOfferModelHandlerFactory : (NoArgBindingKodein) -> PersonalOfferModelHandler {

    override fun invoke(modelBindings: NoArgBindingKodein) = PersonalOfferModelHandler()
}
