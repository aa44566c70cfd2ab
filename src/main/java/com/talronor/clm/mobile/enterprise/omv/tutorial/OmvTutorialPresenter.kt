/*
 * Logs screen show and hide analytics events as the tutorial screen's lifecycle starts and stops.
 * The view model and UI event handler go to BasePresenter.
 */
package com.talronor.clm.mobile.enterprise.omv.tutorial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvTutorialPresenter(
    private val view: OmvTutorialContract.OmvTutorialView,
    viewModel: Architecture.ViewModel<Any?>,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any?, Architecture.ViewModel<Any?>>(viewModel, uiEventHandler),
    OmvTutorialContract.OmvTutorialPresenter {

    /**
     * Runs on ON_START, so the show event is logged again each time the screen starts. The event
     * name is the simple name of the AboutApplicationScreen class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.AboutApplicationScreen::class.simpleName)
    }

    /**
     * Despite its name, this fires on ON_STOP and pairs a hide event with the earlier show event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.AboutApplicationScreen::class.simpleName)
    }

}
