/*
 * Supplies the DonationsViewModel through viewModelOf, passing the fragment's host activity rather
 * than the fragment itself.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object DonationsViewModelProvider : (BindingKodein, Fragment) -> DonationsViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): DonationsViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run after attachment.
        return viewModelOf(fragment.requireActivity(), DonationsViewModel::class.java)
    }
}
