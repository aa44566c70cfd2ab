/*
 * Kodein type key for WishlistUseCase, read from this subclass's generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.domain.WishlistUseCase
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCaseTypeRef : TypeReference<WishlistUseCase>()
