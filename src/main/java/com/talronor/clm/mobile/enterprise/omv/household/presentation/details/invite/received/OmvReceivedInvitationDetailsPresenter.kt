/*
 * Connects the received-invitation details screen to its view model: button streams from the view
 * drive the reject and accept calls, state changes are rendered, and success results send the user
 * back. Each click is throttled and logged to analytics before the view model call. The screen's
 * show and hide are logged at the ON_START and ON_STOP lifecycle events using viewModel.id.
 * Subscriptions made in init go into disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvAcceptInvitationDetailsSuccessResult
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsState
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsView
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvRejectInvitationDetailsSuccessResult
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics.ClmAnalyticsContentType
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class OmvReceivedInvitationDetailsPresenter(
    val view: OmvReceivedInvitationDetailsView,
    val router: Architecture.Router,
    viewModel: OmvReceivedInvitationDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvReceivedInvitationDetailsState, OmvReceivedInvitationDetailsViewModel>(viewModel, uiEventHandler),
    OmvHouseholdContract.OmvReceivedInvitationDetailsPresenter {

    init {

        // throttleFirst passes only the first click in each 600 ms window, so taps at 0, 300 and
        // 700 ms reach rejectReceived twice, at 0 and at 700 ms.
        view.rejectButtonPressed()
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe {
                // The event name is the nested class's simple name plus a suffix, giving
                // ReceivedInvitationDetailsScreen.rejectButton here and
                // ReceivedInvitationDetailsScreen.acceptButton below.
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.ReceivedInvitationDetailsScreen::class.simpleName}.rejectButton")
                viewModel.rejectReceived() }
            .addTo(disposables)

        view.acceptButtonPressed()
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.ReceivedInvitationDetailsScreen::class.simpleName}.acceptButton")
                viewModel.acceptReceived() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(
            ClmAnalyticsItemId.ReceivedInvitationDetailsScreen::class.simpleName,
            viewModel.id.toString(),
            ClmAnalyticsContentType.FAMILY
        )
    }

    override fun onViewStateChanged(state: OmvReceivedInvitationDetailsState) = view.render(state)

    override fun handleSuccessEvent(successResult: SuccessResult) {

        // Either outcome of the invitation closes this screen through router.previousScreen(); any
        // other success result keeps the base handling.
        when (successResult) {
            is OmvRejectInvitationDetailsSuccessResult,
            is OmvAcceptInvitationDetailsSuccessResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * Runs at ON_STOP, so each show event from onStart gets a matching hide event whenever the
     * screen stops, with the same screen name, id and content type.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(
            ClmAnalyticsItemId.ReceivedInvitationDetailsScreen::class.simpleName,
            viewModel.id.toString(),
            ClmAnalyticsContentType.FAMILY
        )
    }

}
