/*
 * Shows a list of transactions and orders, and adds search and an order summary. Entries are
 * pairs: transaction entries have a non-null first, and order entries have a null first and a
 * non-null second. render calls super.render first, then shows or hides the order header based on
 * itemType. renderTransactionsList feeds the same state to the shared renderable and turns list
 * clicks into presenter navigation.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.math.BigDecimal
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.TransactionContract.Companion.ITEM_TYPE_ORDER
import com.talronor.clm.mobileapp.transaction.TransactionContract.Companion.ITEM_TYPE_TRANSACTION
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionRenderableData
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionViewState
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsScreen

class EnterpriseTransactionsListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TransactionsScreen(context, attrs, defStyleAttr) {

    /**
     * Runs after super.inject so the inherited setup is done before the filter view's search
     * button is shown and wired to the presenter.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        findViewById<CLMFilterSearchView>(R.id.transactionFilterSearchView).searchButton.visibility = View.VISIBLE
        findViewById<CLMFilterSearchView>(R.id.transactionFilterSearchView).searchButton.setOnClickListener {
            presenter.onSearchClicked()
        }
    }

    override fun renderTransactionsList(state: TransactionViewState) {
        // The list contents come only from the data set here, so this call must happen before
        // render is called on the list view.
        transactionsRenderable.setData(TransactionRenderableData(state.transactions, state.defaultCurrencySymbol))
        findViewById<CLMListView>(R.id.transactionList).render(object : RenderableWrapper(transactionsRenderable) {
            override fun onItemClick(item: View, position: Int) {
                // A transaction click uses the position directly as an index and needs a non-null
                // first at that index; the !! throws if it is missing.
                if (itemType == ITEM_TYPE_TRANSACTION) {
                    presenter.toDetails(state.transactions[position].first!!.transactionId)
                }
                if (itemType == ITEM_TYPE_ORDER) {
                    // orders follow the plain transactions in the list
                    val orderPosition = position + state.transactions.filter { it.second == null }.size

                    presenter.toOrder(state.transactions[orderPosition].second!!.orderId)
                }
            }
        })
    }

    override fun render(state: TransactionViewState) {
        super.render(state)
        // Any itemType other than the order type hides the header, so stale totals do not stay on
        // screen.
        when (itemType) {
            ITEM_TYPE_ORDER -> {
                findViewById<ConstraintLayout>(R.id.orderLayout).visibility = View.VISIBLE
                renderOrderHeader(state)
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.orderLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Fills the three order labels with the count, point total and money total of the entries
     * whose first is null. The currency code is taken from the first such order only.
     */
    private fun renderOrderHeader(state: TransactionViewState){
        val orders = state.transactions.filter { it.first == null }
        var points:Long = 0
        var moneyValue: BigDecimal = BigDecimal.ZERO
        val currencyCode = if (orders.isNotEmpty()){ orders[0].second?.currencyCode } else { "" }

        orders.forEach { orders ->
            orders.second?.totalPoints?.let { it -> points += it }
            orders.second?.totalMoney?.let {it -> moneyValue += BigDecimal.valueOf(it.toDouble()) }
        }

        findViewById<CLMLabel>(R.id.ordersCount).text = orders.size.toString()
        // Sign characters are removed, so a total of -150 points is shown as "150".
        findViewById<CLMLabel>(R.id.ordersPoints).text = points.toString().replace("+", "").replace("-", "")
        findViewById<CLMLabel>(R.id.ordersValue).text = moneyValue.toPlainString() + " $currencyCode"
    }
}
