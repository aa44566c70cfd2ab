/*
 * Presents the customer card details screen. It logs show and hide analytics on start and stop,
 * and keeps the screen at full brightness only between resume and pause. Each view state is
 * forwarded to the view for rendering. A tap on a transaction or on the filter button becomes
 * router navigation. The transaction list reads its size limit, whether more can be loaded and an
 * in-progress flag from the view model's state, and asks the view model for the next batch.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvCustomerCardDetailsPresenter(
    val view: OmvWalletContract.OmvCustomerCardDetailsView,
    val router: Architecture.Router,
    viewModel: OmvWalletContract.OmvCustomerCardDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<OmvWalletContract.OmvCustomerCardDetailsViewState, OmvWalletContract.OmvCustomerCardDetailsViewModel>(viewModel, uiEventResolver), OmvWalletContract.OmvCustomerCardDetailsPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletCustomerCardDetailsScreen::class.simpleName)

    }

    /**
     * Paired with the pause handler below, so brightness is raised each time the screen comes back
     * to the foreground and restored whenever it leaves.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setScreenFullBrightnessOnResume() {
        view.setScreenFullBrightness()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun revertScreenFullBrightnessOnPause() {
        view.revertScreenFullBrightness()
    }

    override fun onViewStateChanged(state: OmvWalletContract.OmvCustomerCardDetailsViewState) {
        view.render(state)
    }

    override fun toDetails(transactionId: Long) {
        router.nextScreen(OmvTransactionsContract.OmvTransactionRoutes.OmvTransactionDetailsRoutes(transactionId))
    }

    override fun toFilter() {
        // The click is logged under the screen's class name with a button suffix before the filter
        // screen opens.
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletCustomerCardDetailsScreen::class.simpleName}.transactionFilterButton")
        router.nextScreen(OmvTransactionsContract.OmvTransactionRoutes.OmvTransactionFilterRoute)
    }

    override fun getTransactionsMaxResult(): Int {
        return viewModel.state.transactionsMaxResult
    }

    /**
     * The caller uses this to learn whether the view model's state marks the list as limited.
     */
    override fun shouldUpdate() = viewModel.state.isLimited

    /**
     * Reads and writes go straight to the view model's state, so the presenter keeps no copy of
     * the flag.
     */
    override var updatingFlag: Boolean
        get() = viewModel.state.updatingTransactions
        set(updating) {
            viewModel.state.updatingTransactions = updating
        }

    override fun updateTransactions() {
        viewModel.nextUpdateTransactions()
    }

    /**
     * Triggered by ON_STOP, so this hide event pairs with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletCustomerCardDetailsScreen::class.simpleName)
    }
}
