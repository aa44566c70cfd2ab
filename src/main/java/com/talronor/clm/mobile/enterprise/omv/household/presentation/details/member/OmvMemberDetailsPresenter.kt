/*
 * Presenter for the household member details screen: it hands each new view state to the view for
 * rendering, passes the send-household toggle straight to the view model, and turns row taps into
 * router navigation. Show and hide analytics events are tied to the lifecycle's start and stop
 * events, and both are tagged with the view model's id.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMemberDetailsPresenter(
        val view: OmvHouseholdContract.OmvMemberDetailsView,
        val router: Architecture.Router,
        viewModel: OmvHouseholdContract.OmvMemberDetailsViewModel,
        uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics
) : BasePresenter<OmvHouseholdContract.OmvMemberDetailsViewState, OmvHouseholdContract.OmvMemberDetailsViewModel>(viewModel, uiEventHandler), OmvHouseholdContract.OmvMemberDetailsPresenter {

    /**
     * Each start logs the show event and clears any dependent predicate left by
     * navigateToTransactions, so a return to this screen starts without it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart(){
        analytics.logScreenShowEvent(ClmAnalyticsItemId.FamilyMemberDetailsScreen::class.simpleName, viewModel.id.toString(), ClmAnalytics.ClmAnalyticsContentType.FAMILY)
        viewModel.clearDependentPredicate()
    }

    override fun onViewStateChanged(state: OmvHouseholdContract.OmvMemberDetailsViewState) = view.render(state)

    override fun sendHousehold(sendHouseholdParameter: OmvHouseholdContract.OmvSendHouseholdParameter?, isChecked: Boolean) =
            viewModel.sendHousehold(sendHouseholdParameter, isChecked)

    override fun navigateToTransactions(id: Long) {
        // The predicate is prepared before routing, so it is already set when the transactions
        // route is pushed; onStart clears it again on return.
        viewModel.prepareDependentPredicate(id)
        router.nextScreen(com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvFamilyRoute.OmvTransactionRoute(id))
    }

    override fun navigateToLeave(id: Long) {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.FamilyMemberDetailsScreen::class.simpleName}.leaveButton")
        router.nextScreen(com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvFamilyRoute.OmvLeaveRoute(id))
    }

    /**
     * Despite its name, this runs on ON_STOP, which pairs the hide event with the show event
     * logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.FamilyMemberDetailsScreen::class.simpleName, viewModel.id.toString(), ClmAnalytics.ClmAnalyticsContentType.FAMILY)
    }
}
