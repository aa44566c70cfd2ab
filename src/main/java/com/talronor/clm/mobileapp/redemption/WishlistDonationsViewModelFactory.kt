/*
 * Hands out the wishlist donations view model, obtained through the fragment's host activity
 * rather than the fragment itself.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistDonationsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object WishlistDonationsViewModelFactory : (BindingKodein, Fragment) -> WishlistDonationsViewModel {

    /**
     * requireActivity throws IllegalStateException on an unattached fragment, so call this only
     * after attachment. The Kodein context is unused.
     */
    override fun invoke(kodeinContext: BindingKodein, fragment: Fragment): WishlistDonationsViewModel =
        fragment.requireActivity().viewModelOf(WishlistDonationsViewModel::class.java)
}
