/*
 * Presenter for the stamp details screen. It passes each view state from its base presenter to the
 * view, sends back navigation to the router, and logs analytics for the screen being shown and
 * hidden. The two annotated lifecycle methods run only once the presenter is added as an observer
 * of a lifecycle.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * The view model and UI event handler go only to BasePresenter, which owns the state that both
 * analytics calls read.
 */
class OmvStampDetailsPresenter(
    val view: OmvStampsContract.OmvStampDetailsView,
    private val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    viewModel: OmvStampsContract.OmvStampDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<OmvStampsContract.OmvStampDetailsViewState, OmvStampsContract.OmvStampDetailsViewModel>(viewModel, uiEventHandler),
    OmvStampsContract.OmvStampDetailsPresenter {

    /**
     * The screen name is the simple class name of StampDetailsScreen, the same string the hide
     * event uses, so the show and hide events pair up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Tracker code is passed as null when the state has no tracker. ON_START repeats after
        // each return to the foreground, and each is matched by a hide event at ON_STOP.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.StampDetailsScreen::class.simpleName, viewModel.getState().tracker?.code, ClmAnalytics.ClmAnalyticsContentType.STAMPS)
    }

    /**
     * Forwards the state unchanged and keeps no copy, so the view model stays the only holder of
     * state.
     */
    override fun onViewStateChanged(state: OmvStampsContract.OmvStampDetailsViewState) {
        view.render(state)
    }

    /**
     * Only moves back through the router. The hide event is logged later, when ON_STOP fires.
     */
    override fun previousScreen() {
        router.previousScreen()
    }

    /**
     * Tied to ON_STOP rather than destruction. The tracker is read again at stop time, so if the
     * state changed after start, this event carries the new code.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.StampDetailsScreen::class.simpleName, viewModel.getState().tracker?.code, ClmAnalytics.ClmAnalyticsContentType.STAMPS)
    }
}
