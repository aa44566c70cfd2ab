/*
 * Connects the received-invitation details view to its view model. Reject and accept clicks become
 * view-model calls, each new state is rendered on the view, and a success result for either action
 * navigates back. Both click subscriptions are held in disposables.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.received

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.household.HouseholdContract
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class ReceivedInvitationDetailsPresenter (
    val view: HouseholdContract.ReceivedInvitationDetailsView,
    val router: Architecture.Router,
    viewModel: HouseholdContract.ReceivedInvitationDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<HouseholdContract.ReceivedInvitationDetailsState, HouseholdContract.ReceivedInvitationDetailsViewModel>(viewModel, uiEventHandler),
    HouseholdContract.ReceivedInvitationDetailsPresenter {

    /**
     * throttleFirst passes the first click and drops the rest for 600 ms, so taps at 0, 300 and
     * 700 ms reach the view model twice (at 0 and 700), which stops a double tap from sending two
     * requests.
     */
    init {
        view
            .rejectButtonPressed()
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.rejectReceived() }
            .addTo(disposables)

        view
            .acceptButtonPressed()
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.acceptReceived() }
            .addTo(disposables)
    }

    override fun onViewStateChanged(state: HouseholdContract.ReceivedInvitationDetailsState) {
        view.render(state)
    }

    /**
     * Accept and reject both end on the previous screen; any other result goes to the base
     * handling.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is HouseholdContract.RejectInvitationDetailsSuccessResult -> router.previousScreen()
            is HouseholdContract.AcceptInvitationDetailsSuccessResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }

}
