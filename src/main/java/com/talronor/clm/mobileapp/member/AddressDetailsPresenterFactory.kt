/*
 * Assembles an AddressDetailsPresenter for a details view and its fragment, resolving every other
 * collaborator from Kodein.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddressDetailsPresenterFactory : (BindingKodein, Pair<AddressContract.AddressDetailsView, Fragment>) -> AddressDetailsPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<AddressContract.AddressDetailsView, Fragment>): AddressDetailsPresenter {
        // A binding given the fragment supplies the details view model. Bindings given the view
        // typed as CustomView supply the event handler and the resolver, each looked up in its own
        // call. Router is fetched with no argument, and ClmAnalytics is looked up with an inline
        // TypeReference under the "google" tag. The view itself is also passed directly as the
        // first argument.
        return AddressDetailsPresenter(dependency.first, factory.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(object : TypeReference<AddressContract.AddressDetailsViewModel>() {}, null), factory.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null), factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null), factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventResolver>() {}, null), factory.kodein.Instance(object : TypeReference<ClmAnalytics>() {}, "google"))
    }
}
