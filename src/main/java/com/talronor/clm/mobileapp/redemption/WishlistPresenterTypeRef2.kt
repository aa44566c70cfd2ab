/*
 * Second class capturing WishlistPresenter, the same type WishlistPresenterTypeRef1 already keys.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistPresenter
import com.github.salomonbrys.kodein.TypeReference

class WishlistPresenterTypeRef2 : TypeReference<WishlistPresenter>() {}
