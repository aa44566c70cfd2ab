/*
 * Builds a TransactionsPresenter for the given view and its Fragment. The Fragment is the factory
 * argument for the view model, the view is the argument for the UI event handler, and the router
 * is resolved without an argument.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object TransactionsPresenterFactory : (BindingKodein, Pair<TransactionContract.TransactionView, Fragment>) -> TransactionsPresenter {

    override fun invoke(provider: BindingKodein, args: Pair<TransactionContract.TransactionView, Fragment>): TransactionsPresenter {
        val model = provider.with(args.second).instance<TransactionContract.TransactionViewModel>()
        // The view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException.
        val handler = provider.with(args.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        val router = provider.instance<Architecture.Router>()
        return TransactionsPresenter(
                args.first,
                model,
                router,
                handler)
    }

}
