/*
 * Builds the basket repository for a Kodein binding, pulling each of its collaborators from the
 * container when the binding is resolved.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketRepository
import com.talronor.clm.mobileapp.redemption.basket.data.BasketRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object BasketRepositoryProvider : (NoArgBindingKodein) -> BasketRepository {
    override fun invoke(binding: NoArgBindingKodein): BasketRepository {
        // The REST repository has no binding of its own: a Retrofit instance is resolved and
        // creates the BasketRestRepository implementation. The other three are resolved by the
        // type each parameter expects.
        return BasketRepository(
            restRepository = with(binding) { instance<Retrofit>().create(BasketRestRepository::class.java) },
            tokenRepository = with(binding) { instance() },
            localRepository = with(binding) { instance() },
            basketItemHandler = with(binding) { instance() }
        )
    }
}
