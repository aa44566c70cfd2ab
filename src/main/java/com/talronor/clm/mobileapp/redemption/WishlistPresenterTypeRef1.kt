/*
 * Kodein type key for WishlistPresenter; WishlistPresenterTypeRef2 captures exactly the same type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistPresenter
import com.github.salomonbrys.kodein.TypeReference

class WishlistPresenterTypeRef1 : TypeReference<WishlistPresenter>() {}
