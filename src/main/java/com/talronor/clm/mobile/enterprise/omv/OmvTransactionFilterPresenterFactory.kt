/*
 * Builds a transaction filter presenter from a filter view and its fragment. The router, the
 * navigator and the analytics instance come directly from Kodein. The view model and the UI event
 * handler are produced by factory bindings that take the fragment and the view as arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object OmvTransactionFilterPresenterFactory : (BindingKodein, Pair<OmvTransactionsContract.OmvTransactionFilterView, Fragment>) -> OmvTransactionFilterPresenter {
    override fun invoke(bind: BindingKodein, depArg: Pair<OmvTransactionsContract.OmvTransactionFilterView, Fragment>): OmvTransactionFilterPresenter {
        val router = bind.kodein.instance<Architecture.Router>()
        val view = depArg.first
        // Resolving with the fragment as the argument ties the filter model to that fragment's
        // binding lookup.
        val model = bind.kodein.with<Fragment>(depArg.second).instance<OmvTransactionsContract.OmvTransactionFilterViewModel>()
        // Passing the view as a CustomView requires OmvTransactionFilterView to extend
        // Architecture.CustomView.
        val uiEventHandler = bind.kodein.with<Architecture.CustomView>(depArg.first).instance<Architecture.UiEventHandler>()
        // The "google" tag selects which ClmAnalytics binding is used.
        val clmAnalytics = bind.kodein.instance<ClmAnalytics>("google")
        val navigator = bind.kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
        return OmvTransactionFilterPresenter(view, router, navigator, clmAnalytics, model, uiEventHandler)
    }
}
