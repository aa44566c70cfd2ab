/*
 * Assembles an OmvCardDetailsPresenter from Kodein, given a pair of the view and its hosting
 * fragment. The router and the "google"-tagged analytics are plain lookups. The view model and UI
 * event handler are resolved through With, which passes the fragment or the view as their factory
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsPresenter
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.BindingKodein

fun BindingKodein.omvCardDetailsPresenterProvider(dependency: Pair<OmvWalletContract.OmvCardDetailsView, Fragment>) : OmvCardDetailsPresenter = this.let {
// A null tag selects the untagged binding.
kodein.Instance(OmvCardDetailsPresenterRouterRef(), null).let { router ->
With(OmvCardDetailsPresenterFragmentRef(), dependency.second)
.Instance(OmvCardDetailsPresenterViewModelRef(), null).let { omvCardDetailsViewModel ->
kodein.Instance(OmvCardDetailsPresenterClmAnalyticsRef(), "google").let { analytics ->
With(OmvCardDetailsPresenterCustomViewRef(), dependency.first)
.Instance(OmvCardDetailsPresenterUiEventHandlerRef(), null).let { uiEventHandler ->
OmvCardDetailsPresenter(dependency.first, router, omvCardDetailsViewModel, analytics, uiEventHandler)
}}}}
}
