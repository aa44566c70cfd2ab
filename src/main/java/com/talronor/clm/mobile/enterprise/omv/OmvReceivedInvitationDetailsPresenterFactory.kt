/*
 * Builds an OmvReceivedInvitationDetailsPresenter from a Kodein binding context plus the screen's
 * view and fragment. It wires things the same way as the other presenter factories. The router and
 * the "google" analytics come from plain lookups, the view model is resolved with the fragment as
 * argument, and the UI event handler with the view as CustomView. All five go to the presenter
 * constructor in that order.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvReceivedInvitationDetailsPresenterFactory :
    (BindingKodein, Pair<OmvHouseholdContract.OmvReceivedInvitationDetailsView, Fragment>) -> OmvReceivedInvitationDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        args: Pair<OmvHouseholdContract.OmvReceivedInvitationDetailsView, Fragment>
    ): OmvReceivedInvitationDetailsPresenter {
        val view = args.first
        val router = kodein.instance<Architecture.Router>()
        val fragment = args.second
        // Passing the fragment as the factory argument lets the bound view model factory read that
        // fragment's arguments and host activity.
        val viewModel = kodein.with(fragment).instance<OmvHouseholdContract.OmvReceivedInvitationDetailsViewModel>()
        val uiEventHandler = kodein.with<Architecture.CustomView>(args.first)
            .instance<Architecture.UiEventHandler>()
        val analytics = kodein.instance<ClmAnalytics>("google")
        return OmvReceivedInvitationDetailsPresenter(view, router, viewModel, uiEventHandler, analytics)
    }
}
