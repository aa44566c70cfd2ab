/*
 * Another type token for WishlistContract.WishlistPresenter; the token carries the type but no
 * tag.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

val wishlistWithUnitPresenterToken = object : TypeReference<WishlistContract.WishlistPresenter>() {}
