/*
 * Binds the transaction dashboard component to its model, its layout and a renderer builder. The
 * companion declares the two routes the renderer can hand to the router and the state type the
 * model emits and the renderer draws.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

class TransactionDashboardComponentController(private val componentModel: TransactionDashboardComponentModel) :
    BaseDashboardComponentController<TransactionDashboardComponentController.Companion.TransactionDashboardDataState>() {

    override fun getComponentModel(): TransactionDashboardComponentModel = componentModel

    override fun getLayoutRes(): Int = R.layout.view_transaction_dashboard_component

    override fun initBuilder() {
        // The builder is created without a router. The router must be assigned through the
        // UsesRouter contract before build is called.
        rendererBuilder = TransactionDashboardViewRenderer.TransactionComponentRendererBuilder()
    }

    companion object {
        object TRANSACTIONS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute

        /**
         * The id is nullable because the renderer builds this route from
         * getOrNull(...)?.transactionId, which yields null when the slot has no transaction.
         */
        class TRANSACTION_DETAILS_DASHBOARD_ROUTE(val id: Long?) : DashboardComponentContract.DashboardRoute

        /**
         * The defaults give an empty list and an empty symbol, and the renderer treats that state
         * by hiding the whole component.
         */
        data class TransactionDashboardDataState(
            val transactions: List<Transaction> = listOf(),
            val defaultCurrencySymbol: String = ""
        )
    }
}
