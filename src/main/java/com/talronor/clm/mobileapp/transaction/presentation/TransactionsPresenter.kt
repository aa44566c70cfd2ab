/*
 * Presents the transaction list: forwards each view-state change to the view and routes to the
 * filter, search, details and order screens. isClearFilter starts true and every navigation method
 * sets it false before leaving, so on lifecycle destroy the view model's filter is cleared only
 * when no such navigation took place. onDestroy fires only while this presenter is registered as a
 * lifecycle observer.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.domain.TransactionSearchComponentModel

open class TransactionsPresenter(
        val view: TransactionContract.TransactionView,
        viewModel: TransactionContract.TransactionViewModel,
        val router: Architecture.Router,
        uiEventHandler: Architecture.UiEventHandler
): BasePresenter<TransactionContract.TransactionViewState, TransactionContract.TransactionViewModel>(viewModel,uiEventHandler),
        TransactionContract.TransactionPresenter {

    /**
     * Nothing in this class sets it back to true once a navigation has cleared it.
     */
    var isClearFilter = true

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isClearFilter) viewModel.clearFilter()
    }

    override fun onViewStateChanged(state: TransactionContract.TransactionViewState) {
        // The base handling runs before the view renders the new state.
        super.onViewStateChanged(state)
        view.render(state)
    }

    override fun showDialog() {
        isClearFilter = false
        // The filter screen is told which view model, search component tag and item class the
        // filter applies to.
        router.nextScreen(FilterContract.FilterRoute(FilterContract.FilterOptions(TransactionsViewModel::class.java.canonicalName!!, TransactionSearchComponentModel.COMPONENT_TAG, Transaction::class.java)))
    }

    override fun onSearchClicked() {
        isClearFilter = false
        router.nextScreen(SearchContract.SearchRoute(TransactionSearchComponentModel.COMPONENT_TAG))
    }

    override fun toDetails(id: Long) {
        isClearFilter = false
        // Details and order screens take the same id but use different routes.
        router.nextScreen(TransactionContract.TransactionDetailsRoute(id))
    }

    override fun toOrder(id: Long) {
        isClearFilter = false
        router.nextScreen(TransactionContract.TransactionOrderRoute(id))
    }
}
