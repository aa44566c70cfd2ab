/*
 * Connects the offer view model, the view and navigation. On the create lifecycle event it asks
 * the view model to update the offers, and each state change the base presenter reports is passed
 * directly to the view's render. The start and stop events log matching show and hide analytics
 * events for the offer list screen. A chosen offer code becomes a details route for the router.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvOfferPresenter(
    val view: OmvOfferContract.OmvOfferView,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    viewModel: OmvOfferContract.OmvOfferViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvOfferContract.OmvOfferViewState, OmvOfferContract.OmvOfferViewModel>(viewModel, uiEventHandler),
    OmvOfferContract.OmvOfferPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The screen name is the simple class name of the OffersListScreen item id. The hide event
        // below uses the same name, so the show and hide events pair up.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.OffersListScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModel.updateOffers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.OffersListScreen::class.simpleName)
    }

    override fun toDetails(id: String) {
        // The id is the offer code the list screen passes when a row is tapped.
        router.nextScreen(OmvOfferContract.OmvOffersRoutes.OmvOfferDetailsRoute(id))
    }

    override fun isLocationPermissionGranted(): Boolean {
        return false
    }

    override fun onViewStateChanged(state: OmvOfferContract.OmvOfferViewState) {
        view.render(state)
    }

    override fun askForPermission(position: Int) {
    }

    override fun sendAnalytics(position: Int) {
    }

    override fun refreshNearby() {
    }

}
