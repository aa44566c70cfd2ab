/*
 * Supplies the leave-family view model for a fragment, using the id stored under
 * BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object LeaveFamilyViewModelFactory : (BindingKodein, Fragment) -> OmvLeaveFamilyViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvLeaveFamilyViewModel {
        // If the fragment has no arguments bundle, the id falls back to 0L, and Bundle.getLong
        // also returns 0 for a missing key, so both cases reach viewModelOf as 0.
        val contractId = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L

        return fragment.viewModelOf(OmvLeaveFamilyViewModel::class.java, contractId)
    }
}
