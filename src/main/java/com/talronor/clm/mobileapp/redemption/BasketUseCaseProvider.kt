/*
 * Assembles the basket use case from the Kodein container, with every dependency looked up when
 * the binding is invoked.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.domain.BasketUseCase
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BasketUseCaseProvider : (NoArgBindingKodein) -> BasketUseCase {
    override fun invoke(binding: NoArgBindingKodein): BasketUseCase {
        // The two repositories and the error handler name their contract types explicitly. The
        // address observable is looked up by the tag BasketContract.DELIVERY_ADRESS, so a binding
        // with that tag must exist. The predicate factory's type is inferred from the parameter.
        return BasketUseCase(
            repository = with(binding) { instance<BasketContract.BasketRepository>() },
            wishlistRepository = with(binding) { instance<WishlistContract.WishlistRepository>() },
            errorHandler = with(binding) { instance<Architecture.ErrorHandler>() },
            addressObservable = with(binding) { instance(BasketContract.DELIVERY_ADRESS) },
            predicateFactory = with(binding) { instance() }
        )
    }
}
