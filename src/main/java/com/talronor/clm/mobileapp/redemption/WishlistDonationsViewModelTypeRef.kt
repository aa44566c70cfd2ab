/*
 * Kodein type key for WishlistDonationsViewModel, captured through this subclass's generic
 * superclass type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistDonationsViewModel
import com.github.salomonbrys.kodein.TypeReference

class WishlistDonationsViewModelTypeRef : TypeReference<WishlistDonationsViewModel>() {}
