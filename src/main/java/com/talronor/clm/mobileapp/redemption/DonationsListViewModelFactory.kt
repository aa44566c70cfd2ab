/*
 * Kodein factory that gets a DonationsListViewModel for a fragment from viewModelOf, using the
 * fragment's activity and its OBJECT_ID argument.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object DonationsListViewModelFactory : (BindingKodein, Fragment) -> DonationsListViewModel {
    /**
     * requireActivity throws if the fragment is not attached, and a missing bundle or OBJECT_ID
     * becomes an empty string.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): DonationsListViewModel =
        viewModelOf(fragment.requireActivity(), DonationsListViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID)?: "")
}
