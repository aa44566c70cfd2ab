/*
 * Turns one order into label/value rows for display, navigates to transaction details and passes
 * view-state changes to the view. prepareModelToList reads every label from the view's context and
 * gets a date formatter from the injector on each call, so it needs a view that can supply a
 * context. The row list is rebuilt from scratch each time, and a null order yields an empty list.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionDetailsRoute
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionOrderDetailsView
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionOrderDetailsViewModel
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionOrderDetailsViewState
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.github.salomonbrys.kodein.instance

class TransactionOrderDetailsPresenter(val view: TransactionOrderDetailsView, viewModel: TransactionOrderDetailsViewModel,
                                       val router: Router,
                                       uiEventHandler: UiEventHandler)
    : BasePresenter<TransactionOrderDetailsViewState, TransactionOrderDetailsViewModel>(viewModel, uiEventHandler), TransactionContract.TransactionOrderDetailsPresenter {

    override fun prepareModelToList(order: Order?): List<Pair<String, String>> {
        // Looked up through the view's context on each call; nothing is cached between calls.
        val formatter: ClmDateFormatter = injector(view.getContext()).instance()
        val props = ArrayList<Pair<String, String>>()
        if (order != null) {

            // The address row, when present, comes first; it is added only if the order has a
            // delivery address, and each of name, street and city falls back to a placeholder when
            // blank.
            order.deliveryAddress?.let {

                val address = view.getContext().getString(R.string.labels_cma_core_utils_format_address, getAddressTextOrPlaceholder(it.name.toString()),
                        getAddressTextOrPlaceholder(it.street.toString()), getAddressTextOrPlaceholder(it.city.toString()))

                props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_deliveryAddress).toString(), address))
            }
            props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_orderNumber).toString(), order.orderId.toString()))
            props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_orderDate).toString(), formatter.formatDate(order.date)))
            props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_orderStatus).toString(), order.statusName.orEmpty()))
            props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_quantity).toString(), order.totalQuantity.toString()))

            // With points and positive money the row shows points then money with a minus sign,
            // e.g. 120 and 15.5 give "120 -15.5". With negative money the sign is already present,
            // so 120 and -15.5 also give "120 -15.5". With zero points only the money shows, e.g.
            // "15.5". Money of exactly 0.0 with nonzero points matches no branch, so no total row
            // is added.
            when {
                order.totalMoney > 0.0 && order.totalPoints != 0L -> props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_totalValue).toString(),
                        order.totalPoints.toString() + " -" + order.totalMoney))
                order.totalMoney < 0.0 && order.totalPoints != 0L -> props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_totalValue).toString(),
                        order.totalPoints.toString() + " " + order.totalMoney))
                order.totalPoints == 0L -> props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_totalValue).toString(),
                        order.totalMoney.toString()))
            }
            props.add(Pair(view.getContext().getText(R.string.labels_cma_transaction_paymentStatus).toString(), order.paymentMethod.orEmpty()))
        }

        return props
    }
    /**
     * Replaces empty or whitespace-only text with "-"; non-blank text is returned unchanged and
     * untrimmed.
     */
    private fun getAddressTextOrPlaceholder(text: String): String = text.ifBlank { "-" }

    /**
     * Passes the id straight to the router inside a TransactionDetailsRoute, with no check here
     * that a transaction with that id exists.
     */
    override fun toTransactionDetails(id: Long) {
        router.nextScreen(TransactionDetailsRoute(id))
    }

    /**
     * Each new state goes to the view unchanged; all rendering happens there.
     */
    override fun onViewStateChanged(state: TransactionOrderDetailsViewState) {
        view.render(state)
    }

}
