/*
 * Supplies the received-invitation view model through viewModelOf, using the fragment's host
 * activity as owner and the invitation id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvReceivedInvitationDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvReceivedInvitationDetailsViewModel {
    /**
     * requireActivity throws if the fragment is not attached, so this must run after attach. A
     * missing bundle or a missing OBJECT_ID key both give 0L.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvReceivedInvitationDetailsViewModel =
        viewModelOf(
            fragment.requireActivity(),
            OmvReceivedInvitationDetailsViewModel::class.java,
            fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        )
}
