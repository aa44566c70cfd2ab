/*
 * Kodein factory creating the main LocationPresenter from a pair of the location screen and its
 * hosting Fragment. The view model comes from a factory binding given the Fragment. The UI event
 * handler comes from one given the screen cast to Architecture.CustomView. The router is fetched
 * without an argument.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.main.LocationPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object LocationPresenterFactory : (BindingKodein, Pair<LocationContract.LocationScreen, Fragment>) -> LocationPresenter {
    override fun invoke(p: BindingKodein, d: Pair<LocationContract.LocationScreen, Fragment>): LocationPresenter {
        val router = p.instance<Architecture.Router>()
        val viewModel = p.with(d.second).instance<LocationContract.LocationViewModel>()
        val uiEventHandler = p.with(d.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        return LocationPresenter(d.first, router, viewModel, uiEventHandler)
    }
}
