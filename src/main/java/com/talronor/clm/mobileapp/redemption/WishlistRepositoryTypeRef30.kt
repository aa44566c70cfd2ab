/*
 * Type token for WishlistContract.WishlistRepository, letting Kodein bind and retrieve it by type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

val wishlistRepositoryToken = object : TypeReference<WishlistContract.WishlistRepository>() {}
