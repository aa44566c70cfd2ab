/*
 * Draws the transaction dashboard state into three fixed item views, each rendered by one shared
 * injected transaction renderer. It hides the whole component when the list is empty. Its click
 * handlers send the router either to the full list or to one transaction's details.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_transaction_dashboard_component.view.*

class TransactionDashboardViewRenderer(val view: View, val router: Architecture.Router) :
    DashboardComponentContract.DashboardComponentRenderer<TransactionDashboardComponentController.Companion.TransactionDashboardDataState> {

    // One renderer instance, resolved from the Kodein injector bound to the view's context, is
    // reused for all three item views.
    private val transactionRenderer: TransactionsRenderable = view.context.injector().with(view.context).instance()

    override fun render(state: TransactionDashboardComponentController.Companion.TransactionDashboardDataState) {
        // An empty list hides the main layout entirely rather than showing three blank rows.
        if (state != null && state.transactions.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.dashboardTransactionMainLayout).visibility = View.VISIBLE

            state.apply {
                val transactions = state.transactions

                if (transactions.isNotEmpty()) {
                    view.transactionDashboardComponentEmptyLayout.visibility = View.GONE
                } else {
                    view.transactionDashboardComponentEmptyLayout.visibility = View.VISIBLE
                }

                // Slots beyond the list's end get null and are hidden. With two transactions, item
                // 3 receives getOrNull(2) = null and becomes GONE.
                view.transactionDashboardComponentItem1.handleTransaction(transactions.getOrNull(0),
                                                                          state.defaultCurrencySymbol)
                view.transactionDashboardComponentItem2.handleTransaction(transactions.getOrNull(1),
                                                                          state.defaultCurrencySymbol)
                view.transactionDashboardComponentItem3.handleTransaction(transactions.getOrNull(2),
                                                                          state.defaultCurrencySymbol)

                // Listeners are set again on every render. This replaces the previous ones, so
                // each click uses the list from the latest state.
                view.transactionDashboardComponentSeeMore.setOnClickListener {
                    router.nextScreen(TransactionDashboardComponentController.Companion.TRANSACTIONS_DASHBOARD_ROUTE)
                }
                // A slot without a transaction would produce a route with a null id, but such a
                // slot is hidden by handleTransaction and so cannot be clicked.
                view.transactionDashboardComponentItem1.setOnClickListener {
                    router.nextScreen(TransactionDashboardComponentController.Companion.TRANSACTION_DETAILS_DASHBOARD_ROUTE(transactions.getOrNull(0)?.transactionId))
                }
                view.transactionDashboardComponentItem2.setOnClickListener {
                    router.nextScreen(TransactionDashboardComponentController.Companion.TRANSACTION_DETAILS_DASHBOARD_ROUTE(transactions.getOrNull(1)?.transactionId))
                }
                view.transactionDashboardComponentItem3.setOnClickListener {
                    router.nextScreen(TransactionDashboardComponentController.Companion.TRANSACTION_DETAILS_DASHBOARD_ROUTE(transactions.getOrNull(2)?.transactionId))
                }
            }
        } else {
            view.findViewById<LinearLayout>(R.id.dashboardTransactionMainLayout).visibility = View.GONE
        }
    }

    // Extension on an item view that either hides it or fills it through the shared renderer.
    private fun View.handleTransaction(transaction: Transaction?, defaultCurrency: String) {
        if (transaction == null) {
            this@handleTransaction.visibility = View.GONE
        } else {
            this@handleTransaction.visibility = View.VISIBLE

            // The item type is set before every call because the renderer instance is shared.
            transactionRenderer.itemType = TransactionContract.ITEM_TYPE_TRANSACTION
            // The transaction is passed as the first half of a pair whose second half is null.
            transactionRenderer.render(this@handleTransaction, Pair(transaction, null), defaultCurrency)
        }
    }

    // Builder that keeps the router until a view is available, then creates the renderer.
    class TransactionComponentRendererBuilder :
        DashboardComponentContract.DashboardComponentRenderer.Builder<TransactionDashboardComponentController.Companion.TransactionDashboardDataState>,
        DashboardComponentContract.UsesRouter {
        override lateinit var router: Architecture.Router


        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<TransactionDashboardComponentController.Companion.TransactionDashboardDataState> {
            // A router is required to build, and without one the initialization exception is
            // thrown instead.
            return router?.let {
                TransactionDashboardViewRenderer(view, it)
            } ?: throw DashboardComponentContract.DashboardRendererInitializationException

        }
    }
}
