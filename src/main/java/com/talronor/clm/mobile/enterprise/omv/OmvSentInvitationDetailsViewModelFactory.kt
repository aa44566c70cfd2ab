/*
 * Supplies the sent-invitation view model in the same way, via viewModelOf on the fragment's host
 * activity, passing the object id from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvSentInvitationDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvSentInvitationDetailsViewModel {
    /**
     * The activity, not the fragment, is the owner here. A null bundle or an absent OBJECT_ID key
     * both yield 0L.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvSentInvitationDetailsViewModel =
        viewModelOf(
            fragment.requireActivity(),
            OmvSentInvitationDetailsViewModel::class.java,
            fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        )
}
