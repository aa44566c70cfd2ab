/*
 * Does the same assembly as the member-transactions presenter factory, but for sent-invitation
 * details. It identifies each binding with a named type-reference class instead of an anonymous
 * object expression.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvSentInvitationDetailsPresenterFactory: (BindingKodein, Pair<OmvHouseholdContract.OmvSentInvitationDetailsView, Fragment>) -> OmvSentInvitationDetailsPresenter {

    override fun invoke(it: BindingKodein, dep: Pair<OmvHouseholdContract.OmvSentInvitationDetailsView, Fragment>): OmvSentInvitationDetailsPresenter {
        val uiView = dep.first
        val router = it.kodein.Instance(RouterTypeReference(), null)
        val fragment = dep.second
        // This view-model binding is resolved as one taking a Fragment argument, and the fragment
        // from the pair is supplied to it.
        val viewModel = it.With(FragmentTypeReference(), fragment).Instance(OmvSentInvitationDetailsViewModelTypeReference(), null)
        // The event handler is resolved against the view, passed as a CustomView argument.
        val uiEventHandler = it.With(CustomViewTypeReference(), uiView).Instance(UiEventHandlerTypeReference(), null)
        // This uses the same "google" analytics tag as the transactions presenter.
        val analytics = it.kodein.Instance(ClmAnalyticsTypeReference(), "google")
        return OmvSentInvitationDetailsPresenter(uiView, router, viewModel, uiEventHandler, analytics)
    }
}
