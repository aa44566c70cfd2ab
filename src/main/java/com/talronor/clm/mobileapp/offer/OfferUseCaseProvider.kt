/*
 * Creates an OfferUseCase whose nine constructor arguments are all resolved from the Kodein
 * container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.OfferUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferUseCaseProvider : (NoArgBindingKodein) -> OfferUseCase {
    /**
     * The calls are positional, so reordering OfferUseCase's parameters changes which binding each
     * one requests.
     */
    override fun invoke(provider: NoArgBindingKodein) = OfferUseCase(
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance()
    )
}
