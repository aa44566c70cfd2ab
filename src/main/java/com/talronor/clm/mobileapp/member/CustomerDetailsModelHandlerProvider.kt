package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * EN:
 * A Kodein provider for [ModelHandler] instance parametrized with [CustomerDetails].
 *
 * PL:
 * Provider dla obiektu [ModelHandler] sparametryzowanego typem [CustomerDetails].
 *
 * @see CustomerDetails
 * */
internal object CustomerDetailsModelHandlerProvider : (NoArgBindingKodein) -> ModelHandler<CustomerDetails> {
    /**
     * Resolved from the container by its full generic type, so a binding for exactly
     * ModelHandler<CustomerDetails> must exist.
     */
    override fun invoke(provider: NoArgBindingKodein) = provider
            .instance<ModelHandler<CustomerDetails>>()
}
