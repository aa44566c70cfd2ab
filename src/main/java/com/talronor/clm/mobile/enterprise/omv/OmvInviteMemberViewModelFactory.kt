/*
 * Supplies an OmvInviteMemberViewModel through viewModelOf with the fragment itself as owner,
 * unlike the invitation-details factories, which pass the host activity.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvInviteMemberViewModelFactory : (BindingKodein, Fragment) -> OmvInviteMemberViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvInviteMemberViewModel =
        viewModelOf(fragment, OmvInviteMemberViewModel::class.java)
}
