/*
 * Supplies the member details view model for a fragment from the id held in its arguments under
 * BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MemberDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvMemberDetailsViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvMemberDetailsViewModel {
        // A missing arguments bundle gives 0L, and so does a missing key through Bundle.getLong,
        // so viewModelOf then receives 0.
        val logicId = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L

        return fragment.viewModelOf(OmvMemberDetailsViewModel::class.java, logicId)
    }

}
