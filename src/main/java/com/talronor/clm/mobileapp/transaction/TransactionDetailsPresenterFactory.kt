/*
 * Builds a TransactionDetailsPresenter from the given view and Fragment, taking its view model,
 * router and UI event handler from the container. The Fragment and the view serve as arguments to
 * factory bindings, while the router is resolved without an argument.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object TransactionDetailsPresenterFactory : (BindingKodein, Pair<TransactionContract.TransactionDetailsView, Fragment>) -> TransactionDetailsPresenter {

    /**
     * The view must also implement Architecture.CustomView, or the cast in the last constructor
     * argument throws ClassCastException.
     */
    override fun invoke(provider: BindingKodein, args: Pair<TransactionContract.TransactionDetailsView, Fragment>): TransactionDetailsPresenter =
            TransactionDetailsPresenter(
                    args.first,
                    provider.with(args.second).instance<TransactionContract.TransactionDetailsViewModel>(),
                    provider.instance<Architecture.Router>(),
                    provider.with(args.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())

}
