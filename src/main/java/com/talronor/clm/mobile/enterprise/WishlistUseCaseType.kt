/*
 * Kodein type token for the wishlist use case, resolved for the menu parameter source.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCaseType : TypeReference<WishlistContract.WishlistUseCase>()
