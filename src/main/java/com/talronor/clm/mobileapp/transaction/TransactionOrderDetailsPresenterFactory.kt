/*
 * Assembles a TransactionOrderDetailsPresenter from a view and fragment pair. The fragment is the
 * argument for looking up the order details view model, the view is the argument for looking up a
 * UI event handler, and the router is fetched from the container with no argument. All three
 * lookups go through the binding context cast to KodeinAwareBase.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.transaction.presentation.TransactionOrderDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object TransactionOrderDetailsPresenterFactory :
    (BindingKodein, Pair<TransactionContract.TransactionOrderDetailsView, Fragment>) -> TransactionOrderDetailsPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<TransactionContract.TransactionOrderDetailsView, Fragment>
    ): TransactionOrderDetailsPresenter {
        val view = dependency.first
        // Throws ClassCastException if the binding context is not a KodeinAwareBase.
        val base = factory as KodeinAwareBase
        // With supplies the fragment as the factory argument, so the view model must be bound as a
        // factory taking a Fragment.
        val model = base.With(object : TypeReference<Fragment>() {}, dependency.second)
            .Instance(object : TypeReference<TransactionContract.TransactionOrderDetailsViewModel>() {}, null)
        // The view is passed as an Architecture.CustomView, so the handler must be bound as a
        // factory over CustomView and the view must implement it.
        val handler = base.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first)
            .Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null)
        // The router takes no argument, and null means it is looked up untagged.
        val router = base.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null)
        return TransactionOrderDetailsPresenter(
            view,
            model,
            router,
            handler
        )
    }
}
