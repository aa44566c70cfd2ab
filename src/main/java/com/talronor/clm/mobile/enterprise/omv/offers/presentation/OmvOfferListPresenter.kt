/*
 * Presenter for the offer list. Annotated methods react to the lifecycle owner's create, start and
 * destroy events. Each state given to onViewStateChanged is rendered on the view, and choosing an
 * offer routes to its details screen. On start the view model updates the customer, and
 * refreshNearby runs only when location permission is granted.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvOfferListPresenter(val view: OmvOfferContract.OmvOfferListView,
                            private val router: Architecture.Router,
                            val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                            private val analytics: ClmAnalytics,
                            private val callbacksHandler: Architecture.CLMCallbacksHandler,
                            viewModel: OmvOfferContract.OmvOfferViewModel,
                            uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<OmvOfferContract.OmvOfferViewState, OmvOfferContract.OmvOfferViewModel>(viewModel, uiEventHandler), OmvOfferContract.OmvOfferPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This is called with true on every start, before the permission check.
        viewModel.updateCustomer(true)
        // This class's isLocationPermissionGranted always returns false, so refreshNearby is not
        // reached from onStart.
        if (isLocationPermissionGranted()) {
            viewModel.refreshNearby()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    override fun askForPermission(position: Int) {
    }

    override fun sendAnalytics(position: Int) {
    }

    override fun isLocationPermissionGranted(): Boolean {
        return false
    }

    override fun refreshNearby() {
    }

    override fun toDetails(id: String) {
        // Moves forward through the router, wrapping the chosen id in a details route; navigator
        // is not used here.
        router.nextScreen(OmvOfferContract.OmvOffersRoutes.OmvOfferDetailsRoute(id))
    }

    override fun onViewStateChanged(state: OmvOfferContract.OmvOfferViewState) {
        // The state is forwarded unchanged, so the view alone decides how it is shown.
        view.render(state)
    }
}
