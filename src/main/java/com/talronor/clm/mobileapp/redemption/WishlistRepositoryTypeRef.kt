/*
 * Captures WishlistRepository as a Kodein TypeReference usable for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.data.WishlistRepository
import com.github.salomonbrys.kodein.TypeReference

class WishlistRepositoryTypeRef : TypeReference<WishlistRepository>()
