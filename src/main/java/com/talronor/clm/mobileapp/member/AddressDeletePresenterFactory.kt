/*
 * Assembles an AddressDeletePresenter from a delete view and its fragment, drawing every other
 * collaborator from Kodein.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.address.AddressDeletePresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddressDeletePresenterFactory : (BindingKodein, Pair<AddressContract.AddressDeleteView, Fragment>) -> AddressDeletePresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<AddressContract.AddressDeleteView, Fragment>): AddressDeletePresenter {
        // The view model comes from a factory binding given the fragment. The UiEventHandler and
        // UiEventResolver come from bindings given the view typed as CustomView, each looked up in
        // its own call. Router is fetched with no argument, and ClmAnalytics is fetched under the
        // "google" tag through AddressDeleteAnalyticsType.
        return AddressDeletePresenter(dependency.first, factory.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(object : TypeReference<AddressContract.AddressDeleteViewModel>() {}, null), factory.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null), factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null), factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventResolver>() {}, null), factory.kodein.Instance(AddressDeleteAnalyticsType(), "google"))
    }
}
