/*
 * Runtime type token letting Kodein bind or resolve WishlistContract.WishlistRepository.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCaseRepositoryType : TypeReference<WishlistContract.WishlistRepository>()
