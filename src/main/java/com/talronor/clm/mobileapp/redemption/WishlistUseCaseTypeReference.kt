/*
 * Kodein type token for WishlistContract.WishlistUseCase, whose type argument stays readable at
 * runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCaseTypeReference : TypeReference<WishlistContract.WishlistUseCase>()
