/*
 * Drives the member transaction details screen: on each lifecycle start it logs a screen-show
 * analytics event and asks the view model for the transaction, and every view state the base
 * presenter hands to onViewStateChanged goes straight to the view. The show and hide analytics
 * events use the same screen id, the simple class name of MemberTransactionDetailsScreen.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMemberTransactionDetailsPresenter(
    val view: OmvHouseholdContract.OmvMemberTransactionDetailsView,
    val router: Architecture.Router,
    viewModel: OmvHouseholdContract.OmvMemberTransactionDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvHouseholdContract.OmvMemberTransactionDetailsViewState, OmvHouseholdContract.OmvMemberTransactionDetailsViewModel>(
    viewModel,
    uiEventHandler
), OmvHouseholdContract.OmvMemberTransactionDetailsPresenter {

    /**
     * Runs only while this presenter observes a lifecycle, and on every start, so coming back to
     * the screen logs again and reloads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MemberTransactionDetailsScreen::class.simpleName)
        // Requested after the show event on each start, not once per presenter.
        viewModel.getTransaction()
    }

    /**
     * The whole state is passed on, and the view decides which sections to show.
     */
    override fun onViewStateChanged(state: OmvHouseholdContract.OmvMemberTransactionDetailsViewState) {
        view.render(state)
    }

    /**
     * This matches the show event in onStart under the same screen id, and fires each time the
     * lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MemberTransactionDetailsScreen::class.simpleName)
    }
}
