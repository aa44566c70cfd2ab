/*
 * Connects the member transaction filter screen to its view model. User actions are passed to the
 * view model, and every state change it publishes is rendered on the view. Clear and apply taps
 * are logged to analytics before they are handled. Apply also leaves the screen after the view
 * model has stored the filter. Toggle and date changes are forwarded without logging.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMemberTransactionsFilterPresenter(
        val view: OmvHouseholdContract.OmvMemberTransactionsFilterView,
        private val router: Architecture.Router,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        private val analytics: ClmAnalytics,
        viewModel: OmvHouseholdContract.OmvMemberTransactionsFilterViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvHouseholdContract.OmvMemberTransactionsFilterViewState, OmvHouseholdContract.OmvMemberTransactionsFilterViewModel>(viewModel, uiEventHandler),
        OmvHouseholdContract.OmvMemberTransactionsFilterPresenter {

    /**
     * Show and hide events are paired on ON_CREATE and ON_DESTROY. Both use the screen class simple
     * name as the id, which the button events extend with a suffix.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MemberTransactionFilterScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvHouseholdContract.OmvMemberTransactionsFilterViewState) {
        // The whole state is rendered each time, including the seven filter items and their
        // isActive flags.
        view.render(state)
    }

    override fun clearAllFilter() {
        // The button id is the screen's simple name plus a suffix, so it matches the show and hide
        // events.
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.MemberTransactionFilterScreen::class.simpleName}.clearAllFilterButton")
        viewModel.clearAllFilter()
    }

    override fun applyFilter() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.MemberTransactionFilterScreen::class.simpleName}.applyButton")
        // The filter is applied before previousScreen, so the earlier screen can already see it
        // when it returns.
        viewModel.applyFilter()
        router.previousScreen()
    }

    override fun setIsActiveFilter(position: Int, isActive: Boolean) {
        // position is the FilterItem position, from 0 to 6 in the view model's list, not a field
        // name.
        viewModel.setIsActiveFilter(position, isActive)
    }

    override fun onDateFromChange(newDateFrom: Long) {
        // The value is epoch milliseconds and only rebuilds the custom range predicate at position
        // 6.
        viewModel.onDateFromChange(newDateFrom)
    }

    override fun onDateToChange(newDateTo: Long) {
        viewModel.onDateToChange(newDateTo)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MemberTransactionFilterScreen::class.simpleName)
    }
}
