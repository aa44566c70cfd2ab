/*
 * Assembles an OmvMemberTransactionsPresenter from a view and fragment pair by resolving each
 * collaborator from Kodein. The router and analytics come straight from the container. The view
 * model is resolved by a binding that takes the Fragment argument, and the event handler by one
 * that takes the view as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMemberTransactionsPresenterFactory: (BindingKodein, Pair<OmvHouseholdContract.OmvMemberTransactionsView, Fragment>) -> OmvMemberTransactionsPresenter {

    override fun invoke(it: BindingKodein, dep: Pair<OmvHouseholdContract.OmvMemberTransactionsView, Fragment>): OmvMemberTransactionsPresenter {
        val uiView = dep.first
        // The null tag selects the untagged Router binding.
        val router = it.kodein.Instance(object: TypeReference<Architecture.Router>() {}, null)
        val fragment = dep.second
        // The anonymous TypeReference objects keep the full declared type, so Kodein matches the
        // binding keyed on a Fragment argument rather than an erased class.
        val viewModel = it.With(object: TypeReference<Fragment>() {}, fragment).Instance(object: TypeReference<OmvHouseholdContract.OmvMemberTransactionsViewModel>() {}, null)
        val uiEventHandler = it.With(object: TypeReference<Architecture.CustomView>() {}, uiView).Instance(object: TypeReference<Architecture.UiEventHandler>() {}, null)
        // Only the analytics binding tagged "google" is looked up, and resolution fails if no
        // binding carries that tag.
        val analytics = it.kodein.Instance(object: TypeReference<ClmAnalytics>() {}, "google")
        return OmvMemberTransactionsPresenter(uiView, router, viewModel, uiEventHandler, analytics)
    }
}
