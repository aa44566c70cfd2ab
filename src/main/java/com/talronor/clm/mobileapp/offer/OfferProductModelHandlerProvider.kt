/*
 * Binding function that answers a ModelHandler<OfferProduct> request by delegating to another
 * binding in the same container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferProductModelHandlerProvider: (NoArgBindingKodein) -> ModelHandler<OfferProduct> {
    /**
     * The declared return type sets instance()'s inferred type.
     */
    override fun invoke(k: NoArgBindingKodein): ModelHandler<OfferProduct> =
        k.instance()
}
