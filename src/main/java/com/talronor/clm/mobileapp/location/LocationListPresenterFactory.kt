/*
 * Kodein factory that assembles a LocationListPresenter from a pair of the list screen and its
 * hosting Fragment. The Fragment is the factory argument for the LocationViewModel lookup. The
 * screen, cast to Architecture.CustomView, is the argument for the UI event handler. The router,
 * callbacks handler and local repository are plain instance lookups.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.list.LocationListPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object LocationListPresenterFactory : (BindingKodein, Pair<LocationContract.LocationListScreen, Fragment>) -> LocationListPresenter {
    override fun invoke(p: BindingKodein, d: Pair<LocationContract.LocationListScreen, Fragment>): LocationListPresenter {
        val router = p.instance<Architecture.Router>()
        // The full generic type, Navigator over NavigationScreen, is what selects this binding.
        val navigator = p.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
        val locationViewModel = p.with(d.second).instance<LocationContract.LocationViewModel>()
        val presenterCallbacksHandler = p.instance<Architecture.CLMCallbacksHandler>()
        val uiEventHandler = p.with(d.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        val localRepository = p.instance<Architecture.LocalRepository>()
        return LocationListPresenter(d.first, router, navigator, locationViewModel, presenterCallbacksHandler, uiEventHandler, localRepository)
    }
}
