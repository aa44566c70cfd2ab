/*
 * Constructs a WishlistUseCase from three Kodein bindings, taking no factory argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.domain.WishlistUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object WishlistUseCaseFactory : (NoArgBindingKodein) -> WishlistUseCase {
    override operator fun invoke(provider: NoArgBindingKodein): WishlistUseCase {
        // Each instance() call takes its type from the matching constructor parameter, so argument
        // order decides which bindings are looked up.
        return WishlistUseCase(
                provider.instance(), provider.instance(), provider.instance()
        )
    }
}
