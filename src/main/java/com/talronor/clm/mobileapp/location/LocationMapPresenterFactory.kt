/*
 * Kodein factory building a LocationMapPresenter from the map screen and its hosting Fragment. The
 * Fragment is passed as argument to the LocationViewModel factory, and the screen, cast to
 * Architecture.CustomView, to the UI event handler factory. Only the router is fetched without an
 * argument.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.map.LocationMapPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object LocationMapPresenterFactory : (BindingKodein, Pair<LocationContract.LocationMapScreen, Fragment>) -> LocationMapPresenter {
    override fun invoke(p: BindingKodein, d: Pair<LocationContract.LocationMapScreen, Fragment>): LocationMapPresenter {
        val viewModel = p.with(d.second).instance<LocationContract.LocationViewModel>()
        val router = p.instance<Architecture.Router>()
        val uiEventHandler = p.with(d.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        return LocationMapPresenter(d.first, viewModel, router, uiEventHandler)
    }

}
