/*
 * Builds a LocationDetailsPresenter for a Kodein factory binding from a pair of the details screen
 * and its hosting Fragment. The Fragment is passed as the factory argument for the details view
 * model lookup. The screen, cast to Architecture.CustomView, is the argument for the UI event
 * handler lookup. The router, callbacks handler and permissions are fetched without an argument
 * from the same BindingKodein.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.talronor.clm.mobileapp.location.details.LocationDetailsPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object LocationDetailsPresenterFactory : (BindingKodein, Pair<LocationContract.LocationDetailsScreen, Fragment>) -> LocationDetailsPresenter {
    override fun invoke(p: BindingKodein, d: Pair<LocationContract.LocationDetailsScreen, Fragment>): LocationDetailsPresenter {
        val router = p.instance<Architecture.Router>()
        val detailsViewModel = p.with(d.second).instance<LocationContract.LocationDetailsViewModel>()
        val presenterCallbacksHandler = p.instance<Architecture.CLMCallbacksHandler>()
        // The cast throws ClassCastException unless the screen also implements
        // Architecture.CustomView, so every details screen must implement both.
        val uiEventHandler = p.with(d.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        val permissions = p.instance<Permissions>()
        return LocationDetailsPresenter(d.first, router, detailsViewModel, presenterCallbacksHandler, uiEventHandler, permissions)
    }
}
