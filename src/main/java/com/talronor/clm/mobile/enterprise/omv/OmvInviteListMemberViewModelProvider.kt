package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite.OmvInviteListMemberViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * A fragment without a parent gets its own instance, while nested fragments reuse whatever the
 * parent already holds.
 */
internal object OmvInviteListMemberViewModelProvider :
    (BindingKodein, Fragment) -> OmvInviteListMemberViewModel {

    // Scoped to the parent fragment when there is one, so child fragments share it
    override fun invoke(
        binding: BindingKodein,
        fragment: Fragment
    ): OmvInviteListMemberViewModel =
        (fragment.parentFragment ?: fragment).viewModelOf(OmvInviteListMemberViewModel::class.java)
}
