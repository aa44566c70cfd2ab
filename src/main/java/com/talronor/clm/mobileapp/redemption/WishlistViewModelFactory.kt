/*
 * Supplies the wishlist view model, looked up through the fragment's hosting activity rather than
 * the fragment itself.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object WishlistViewModelFactory : (BindingKodein, Fragment) -> WishlistViewModel {
    override operator fun invoke(factory: BindingKodein, fragment: Fragment): WishlistViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return fragment.requireActivity().viewModelOf(WishlistViewModel::class.java)
    }
}
