/*
 * Connects the transaction details screen to its view model and router. Each new view state is
 * stored and then rendered, and charge retries go to the view model. Order and payment choices
 * become routes, and choosePayment builds its route from the stored state and the view model's
 * payment transactions.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionDetailsView
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionDetailsViewModel
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionDetailsViewState
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionOrderRoute
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionPaymentRoute
import kotlin.math.roundToLong

internal open class TransactionDetailsPresenter(val view: TransactionDetailsView, viewModel: TransactionDetailsViewModel, val router: Architecture.Router, uiEventHandler: Architecture.UiEventHandler):
    BasePresenter<TransactionDetailsViewState, TransactionDetailsViewModel>(viewModel, uiEventHandler),
    TransactionContract.TransactionDetailsPresenter {
    /**
     * Set only in onViewStateChanged, so choosePayment needs at least one state delivered first.
     */
    lateinit var state: TransactionDetailsViewState

    override fun onViewStateChanged(state: TransactionDetailsViewState) {
        this.state = state
        view.render(state)
    }

    override fun retryCharge() {
        viewModel.retryCharge()
    }

    override fun toOrderDetails(id: Long) {
        router.nextScreen(TransactionOrderRoute(id))
    }

    override fun choosePayment() {
        // findLast takes the latest matching entry in list order, so a newer declined payment wins
        // over an older incomplete one.
        val pendingDeclined = viewModel.paymentTransactions.findLast { it.status == TransactionContract.PAYMENT_INCOMPLETE || it.status == TransactionContract.PAYMENT_DECLINED }
        // The total is scaled by 100 and rounded later: 19.999 gives 1999.9 and then 2000. Both
        // the transaction and its totalValue must be non-null here.
        val amount = 100 * state.transaction?.totalValue!!

        // With no match the route gets 0, an empty id and isIncomplete false.
        val transactionExternalId = pendingDeclined?.externalId?.toLong() ?: 0L
        val transactionId = pendingDeclined?.id ?: ""
        val isIncomplete = pendingDeclined != null

        router.nextScreen(TransactionPaymentRoute(transactionExternalId, transactionId, amount.roundToLong(), isIncomplete))
    }
}
