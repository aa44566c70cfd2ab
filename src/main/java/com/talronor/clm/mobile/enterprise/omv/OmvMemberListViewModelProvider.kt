package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member.OmvMemberListViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The parent fragment is tried first and the fragment itself only as a fallback, so a top-level
 * fragment gets its own instance.
 */
internal object OmvMemberListViewModelProvider :
    (BindingKodein, Fragment) -> OmvMemberListViewModel {

    // Scoped to the parent fragment when there is one, so child fragments share it
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvMemberListViewModel =
        (fragment.parentFragment ?: fragment).viewModelOf(OmvMemberListViewModel::class.java)
}
