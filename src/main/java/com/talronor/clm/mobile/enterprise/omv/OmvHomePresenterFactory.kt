/*
 * Builds an OmvHomePresenter from Kodein and a pair of the home view and its hosting Fragment. The
 * view model is resolved scoped to that Fragment, and the UI event handler and resolver are
 * resolved scoped to the view typed as a CustomView. Analytics uses the binding tagged "google";
 * the remaining collaborators come from unscoped bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomePresenter
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvHomePresenterFactory : (BindingKodein, Pair<OmvHomeContract.OmvHomeView, Fragment>) -> OmvHomePresenter {

    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvHomeContract.OmvHomeView, Fragment>): OmvHomePresenter {
        // Arguments are positional, so their order must match the OmvHomePresenter constructor.
        // The view in the pair serves both as the presenter's view and as the scope argument of
        // two lookups.
        return OmvHomePresenter(
            dependency.first,
            kodein.with(dependency.second).instance<OmvHomeContract.OmvHomeViewModel>(),
            kodein.instance<Architecture.Router>(),
            kodein.instance<OmvLocationContract.OmvLocationProvider>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.instance<Architecture.CLMCallbacksHandler>(),
            kodein.instance<GeofenceManager>(),
            kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>(),
            kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
        )
    }
}
