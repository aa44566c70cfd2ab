/*
 * Reports screen show and hide events to analytics as the screen's lifecycle starts and stops,
 * tagged with the view model id and the family content type. View state changes that reach the
 * presenter through BasePresenter are passed straight on to the view for rendering.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvSentInvitationDetailsPresenter(
    val view: OmvHouseholdContract.OmvSentInvitationDetailsView,
    val router: Architecture.Router,
    viewModel: OmvHouseholdContract.OmvSentInvitationDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvHouseholdContract.OmvSentInvitationDetailsState, OmvHouseholdContract.OmvSentInvitationDetailsViewModel>(viewModel, uiEventHandler), OmvHouseholdContract.OmvSentInvitationDetailsPresenter {

    /**
     * Runs on ON_START, so the show event is logged again each time the screen returns to the
     * foreground. `viewModel` here is the one held by BasePresenter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(
            ClmAnalyticsItemId.SentInvitationDetailsScreen::class.simpleName,
            viewModel.id.toString(),
            ClmAnalytics.ClmAnalyticsContentType.FAMILY
        )
    }

    /**
     * Redraws the whole list from the new state.
     */
    override fun onViewStateChanged(state: OmvHouseholdContract.OmvSentInvitationDetailsState) {
        view.render(state)
    }

    /**
     * Runs on ON_STOP, not on destroy, so it pairs with the ON_START event above.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(
            ClmAnalyticsItemId.SentInvitationDetailsScreen::class.simpleName,
            viewModel.id.toString(),
            ClmAnalytics.ClmAnalyticsContentType.FAMILY
        )
    }
}
