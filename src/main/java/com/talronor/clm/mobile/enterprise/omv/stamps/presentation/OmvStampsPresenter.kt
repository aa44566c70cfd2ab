/*
 * Drives the stamps screen. The base presenter reports view-state changes from the view model, and
 * onViewStateChanged forwards each one to the view to render. Selecting a tracker routes to the
 * details screen. The presenter also observes the lifecycle: it logs a screen-show event on
 * ON_START and a screen-hide event on ON_STOP. Both events use the simple name of the StampsScreen
 * class as the analytics identifier, so they share the same id.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvStampsPresenter(
        val view: OmvStampsContract.OmvStampsView,
        private val router: Architecture.Router,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        private val analytics: ClmAnalytics,
        private val callbacksHandler: Architecture.CLMCallbacksHandler,
        viewModel: OmvStampsContract.OmvStampsViewModel,
        uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<OmvStampsContract.OmvStampsViewState, OmvStampsContract.OmvStampsViewModel>(viewModel, uiEventHandler), OmvStampsContract.OmvStampsPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.StampsScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvStampsContract.OmvStampsViewState) {
        view.render(state)
    }

    override fun toDetails(tracker: OmvStampDataContract.OmvProgressTracker) {
        // Only the tracker's code goes into the route, so the details screen gets a key rather
        // than the tracker object itself.
        router.nextScreen(OmvStampsContract.OmvStampsScreenRoute.OmvStampDetailsRoute(tracker.code))
    }

    /**
     * Hide is paired with ON_STOP, so each show event has a matching hide event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.StampsScreen::class.simpleName)
    }
}
