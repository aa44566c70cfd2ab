/*
 * Builds a transaction details presenter from a view and the fragment that hosts it. The router,
 * the navigator and the analytics instance come straight from Kodein. The view model and the UI
 * event handler come from factory bindings, keyed by the fragment and the view.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object OmvTransactionDetailsPresenterFactory : (BindingKodein, Pair<OmvTransactionsContract.OmvTransactionDetailsView, Fragment>) -> OmvTransactionDetailsPresenter {
    override fun invoke(bind: BindingKodein, depArg: Pair<OmvTransactionsContract.OmvTransactionDetailsView, Fragment>): OmvTransactionDetailsPresenter {
        val router = bind.kodein.instance<Architecture.Router>()
        val view = depArg.first
        // The fragment is the factory argument, so the model is resolved for this fragment rather
        // than shared across fragments.
        val model = bind.kodein.with<Fragment>(depArg.second).instance<OmvTransactionsContract.OmvTransactionDetailsViewModel>()
        // The view is passed typed as Architecture.CustomView, so the view type must be a
        // CustomView subtype.
        val uiEventHandler = bind.kodein.with<Architecture.CustomView>(depArg.first).instance<Architecture.UiEventHandler>()
        // Only the ClmAnalytics binding tagged "google" matches here, and an untagged binding is
        // not used.
        val clmAnalytics = bind.kodein.instance<ClmAnalytics>("google")
        val navigator = bind.kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
        // The arguments follow the constructor's order of view, router, navigator, analytics,
        // model and handler.
        return OmvTransactionDetailsPresenter(view, router, navigator, clmAnalytics, model, uiEventHandler)
    }
}
