/*
 * Builds the member transaction details presenter from a Kodein binding context and a
 * view-fragment pair. The router and analytics come from bindings that take no argument. The view
 * model is resolved by passing the fragment, and the UI event handler by passing the view. Both of
 * those lookups therefore need factory bindings that accept those arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMemberTransactionDetailsPresenterFactory :
    Function2<BindingKodein, Pair<OmvHouseholdContract.OmvMemberTransactionDetailsView, Fragment>, OmvMemberTransactionDetailsPresenter> {

    override operator fun invoke(bindingKodein: BindingKodein, dependency: Pair<OmvHouseholdContract.OmvMemberTransactionDetailsView, Fragment>): OmvMemberTransactionDetailsPresenter {
        val view = dependency.first
        val router = bindingKodein.instance<Architecture.Router>()
        val model = bindingKodein.with(dependency.second).instance<OmvHouseholdContract.OmvMemberTransactionDetailsViewModel>()
        // The view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException before any presenter is built.
        val handler = bindingKodein.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // Analytics is the ClmAnalytics binding tagged "google", not an untagged one.
        val analytics = bindingKodein.instance<ClmAnalytics>("google")
        return OmvMemberTransactionDetailsPresenter(view, router, model, handler, analytics)
    }
}
