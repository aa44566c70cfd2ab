/*
 * Another Kodein type token for WishlistContract.WishlistViewModel, carrying only the type and no
 * tag.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

val wishlistWithUnitViewModelToken = object : TypeReference<WishlistContract.WishlistViewModel>() {}
