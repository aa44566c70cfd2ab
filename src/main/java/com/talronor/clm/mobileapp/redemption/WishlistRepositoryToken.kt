/*
 * Typed Kodein key used to bind or look up a WishlistContract.WishlistRepository.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

internal class WishlistRepositoryToken : TypeReference<WishlistContract.WishlistRepository>()
