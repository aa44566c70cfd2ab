/*
 * Passes the view model and UI event handler to BasePresenter and keeps the view and router as
 * properties, holding no state of its own between calls.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.sent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.household.HouseholdContract

class SentInvitationDetailsPresenter(
        val view: HouseholdContract.SentInvitationDetailsView,
        val router: Architecture.Router,
        viewModel: HouseholdContract.SentInvitationDetailsViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<HouseholdContract.SentInvitationDetailsState, HouseholdContract.SentInvitationDetailsViewModel>(viewModel, uiEventHandler),
        HouseholdContract.SentInvitationDetailsPresenter {

    /**
     * Each state received here is passed unchanged to the view's render, with no filtering or
     * mapping.
     */
    override fun onViewStateChanged(state: HouseholdContract.SentInvitationDetailsState) {
        view.render(state)
    }

}
