/*
 * Assembles the transactions filter presenter from a view-fragment pair. The fragment goes to the
 * view model's factory binding, and the view, cast to a custom view, goes to the UI event
 * handler's binding. Router, navigator and the analytics tagged "google" come from bindings that
 * take no argument. The presenter's constructor takes these in its own order, so arguments must be
 * kept aligned with it.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMemberTransactionsFilterPresenterFactory :
    Function2<BindingKodein, Pair<OmvHouseholdContract.OmvMemberTransactionsFilterView, Fragment>, OmvMemberTransactionsFilterPresenter> {

    override operator fun invoke(bindingKodein: BindingKodein, dependency: Pair<OmvHouseholdContract.OmvMemberTransactionsFilterView, Fragment>): OmvMemberTransactionsFilterPresenter {
        val router = bindingKodein.instance<Architecture.Router>()
        val view = dependency.first
        val model = bindingKodein.with(dependency.second).instance<OmvHouseholdContract.OmvMemberTransactionsFilterViewModel>()
        // If the view does not implement Architecture.CustomView, this cast throws
        // ClassCastException and no presenter is returned.
        val handler = bindingKodein.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        val analytics = bindingKodein.instance<ClmAnalytics>("google")
        // The navigator is requested with its full generic type, so a binding must exist for
        // Navigator<NavigationScreen> specifically.
        val navigator = bindingKodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
        return OmvMemberTransactionsFilterPresenter(view, router, navigator, analytics, model, handler)
    }
}
