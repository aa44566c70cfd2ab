/*
 * Builds an OmvInviteMemberPresenter from a Kodein binding context and a view and fragment pair,
 * taking each collaborator from the container. The router and the analytics tracker come from
 * plain lookups. The view model is resolved with the fragment as the factory argument, and the UI
 * event handler with the view, so both belong to the calling screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvInviteMemberPresenterFactory :
    (BindingKodein, Pair<OmvHouseholdContract.OmvInviteMemberView, Fragment>) -> OmvInviteMemberPresenter {
    override fun invoke(
        kodein: BindingKodein,
        args: Pair<OmvHouseholdContract.OmvInviteMemberView, Fragment>
    ): OmvInviteMemberPresenter {
        val view = args.first
        val router = kodein.instance<Architecture.Router>()
        val fragment = args.second
        val viewModel = kodein.with(fragment).instance<OmvHouseholdContract.OmvInviteMemberViewModel>()
        val uiEventHandler = kodein.with<Architecture.CustomView>(args.first)
            .instance<Architecture.UiEventHandler>()
        // Only the analytics binding tagged "google" is used here.
        val analytics = kodein.instance<ClmAnalytics>("google")
        return OmvInviteMemberPresenter(view, router, viewModel, uiEventHandler, analytics)
    }
}
