/*
 * Connects the transaction filter screen to its view model. View actions are forwarded unchanged,
 * and every view state change is rendered on the view. Analytics events are logged for showing and
 * hiding the screen and for the clear and apply buttons. The annotated lifecycle methods run on
 * ON_START and ON_STOP of the lifecycle this presenter observes, so the show and hide events are
 * logged once per start and stop cycle.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvTransactionFilterPresenter(
    val view: OmvTransactionsContract.OmvTransactionFilterView,
    private val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    viewModel: OmvTransactionsContract.OmvTransactionFilterViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvTransactionsContract.OmvTransactionFilterViewState,OmvTransactionsContract.OmvTransactionFilterViewModel>(viewModel,uiEventHandler) ,
    OmvTransactionsContract.OmvTransactionFilterPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The screen name is the simple class name, here "TransactionsFiltersScreen", and the
        // button events below reuse it as a prefix.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.TransactionsFiltersScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvTransactionsContract.OmvTransactionFilterViewState) {
        view.render(state)
    }

    override fun clearAllFilter() {
        // This builds "TransactionsFiltersScreen.clearAllFiltersButton"; the screen stays open
        // after clearing.
        analytics.logButtonClickEvent(ClmAnalyticsItemId.TransactionsFiltersScreen::class.simpleName+".clearAllFiltersButton")
        viewModel.clearAllFilter()
    }

    override fun setSelectDateFilterActive(value: Boolean) {
        viewModel.setSelectDateFilterActive(value)
    }

    override fun applyFilter() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.TransactionsFiltersScreen::class.simpleName+".applyFiltersButton")
        // The filter is applied before leaving, so the view model commits the filter while this
        // presenter is still active.
        viewModel.applyFilter()
        router.previousScreen()
    }

    /**
     * The position is passed through unchecked; its range is defined by the view model's filter
     * list.
     */
    override fun setIsActiveFilter(position: Int, isActive: Boolean) {
        viewModel.setIsActiveFilter(position, isActive)
    }

    override fun onDateFromChange(newDateFrom: Long) {
        viewModel.onDateFromChange(newDateFrom)
    }

    override fun onDateToChange(newDateTo: Long) {
        viewModel.onDateToChange(newDateTo)
    }

    /**
     * The dates are read directly from the view model rather than from the last rendered state.
     */
    override fun getFromDate() : Long{
        return viewModel.getFromDate()
    }

    override fun getToDate() : Long{
        return viewModel.getToDate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.TransactionsFiltersScreen::class.simpleName)
    }
}
