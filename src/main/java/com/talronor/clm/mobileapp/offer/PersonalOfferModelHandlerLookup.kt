/*
 * Resolves the ModelHandler for PersonalOffer from the container through its type token. The cast
 * requires the binding context to be a KodeinAwareBase.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object PersonalOfferModelHandlerLookup : (NoArgBindingKodein) -> ModelHandler<PersonalOffer> {

    override fun invoke(modelBindings: NoArgBindingKodein) =
        (modelBindings as KodeinAwareBase).kodein.Instance(PersonalOfferModelHandlerType())
}
