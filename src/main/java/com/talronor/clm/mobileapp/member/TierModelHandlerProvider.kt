package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * EN:
 * A Kodein provider for [ModelHandler] instance parametrized with [TierContract.Tier].
 *
 * PL:
 * Provider dla obiektu [ModelHandler] sparametryzowanego typem [TierContract.Tier].
 *
 * @see TierContract.Tier
 * */
internal object TierModelHandlerProvider : (NoArgBindingKodein) -> ModelHandler<TierContract.Tier> {
    /**
     * Resolved by the exact generic type ModelHandler<TierContract.Tier>, which must be bound in
     * the container.
     */
    override fun invoke(provider: NoArgBindingKodein) = provider
            .instance<ModelHandler<TierContract.Tier>>()
}
