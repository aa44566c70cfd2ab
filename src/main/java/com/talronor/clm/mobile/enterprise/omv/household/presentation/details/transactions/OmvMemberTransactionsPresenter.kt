/*
 * Drives the member transactions screen by passing each new view state to the view's render and
 * sending navigation requests to the router. It logs a screen-show analytics event on lifecycle
 * start and a screen-hide event on stop. Routes go to the details of a chosen transaction or to
 * the filter screen.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMemberTransactionsPresenter(
        val view: OmvHouseholdContract.OmvMemberTransactionsView,
        val router: Architecture.Router,
        viewModel: OmvHouseholdContract.OmvMemberTransactionsViewModel,
        uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics
) : BasePresenter<OmvHouseholdContract.OmvMemberTransactionsViewState, OmvHouseholdContract.OmvMemberTransactionsViewModel>(viewModel, uiEventHandler), OmvHouseholdContract.OmvMemberTransactionsPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MemberTransactionScreen::class.simpleName)
    }

    /**
     * Despite its name, this runs on ON_STOP, so each start/stop cycle logs exactly one show event
     * and one hide event for the same screen id.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MemberTransactionScreen::class.simpleName)
    }

    /**
     * The state goes to the view as is, with no mapping in the presenter.
     */
    override fun onViewStateChanged(state: OmvHouseholdContract.OmvMemberTransactionsViewState) {
        view.render(state)
    }

    override fun navigateToDetails(transaction: OmvTransactionDataContract.OmvHouseholdMemberTransaction) {
        // The transaction is wrapped so the details route carries the whole selected record to the
        // next screen.
        router.nextScreen(OmvHouseholdContract.OmvFamilyRoute.OmvTransactionDetailsRoute(OmvHouseholdContract.OmvTransactionDetailsWrapper(transaction)))
    }

    override fun toFilter() {
        router.nextScreen(OmvHouseholdContract.OmvFamilyRoute.OmvTransactionFilterRoute)
    }
}
