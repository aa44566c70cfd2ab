/*
 * Assembles an AddressSelectPresenter from a view and fragment pair. The view model is resolved
 * with the fragment as the binding argument and the UI event handler with the view. The router is
 * resolved by type alone, and analytics comes from the binding tagged "google".
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.address.AddressSelectPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

object AddressSelectPresenterFactory :
        (BindingKodein, Pair<AddressContract.AddressSelectView, Fragment>) -> AddressSelectPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<AddressContract.AddressSelectView, Fragment>) : AddressSelectPresenter {
        // The view must also implement Architecture.CustomView, or the cast for uiEventHandler
        // throws ClassCastException.
        return AddressSelectPresenter(
            view = dependency.first,
            viewModel = kodein.with(dependency.second).instance(),
            router = kodein.instance(),
            uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance(),
            analytics = kodein.instance("google")
        )
    }
}
