/*
 * Kodein type token for WishlistContract.WishlistUseCase, captured through the anonymous
 * subclass's supertype.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

val wishlistUseCaseToken = object : TypeReference<WishlistContract.WishlistUseCase>() {}
