/*
 * Kodein type key for WishlistViewModel, captured through this subclass's generic superclass type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistViewModel
import com.github.salomonbrys.kodein.TypeReference

class WishlistViewModelTypeRef : TypeReference<WishlistViewModel>() {}
