/*
 * Constructs a WishlistRepository from a single Kodein binding, taking no factory argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.data.WishlistRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object WishlistRepositoryFactory : (NoArgBindingKodein) -> WishlistRepository {
    override operator fun invoke(provider: NoArgBindingKodein): WishlistRepository {
        // The requested type comes from the constructor parameter, so that binding must be
        // registered before this provider runs.
        return WishlistRepository( provider.instance() )
    }
}
