/*
 * Sends screen-show and screen-hide analytics events for the tiers screen from lifecycle
 * callbacks. The rest of the constructor arguments are held or passed to BasePresenter, and only
 * analytics is used here.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvTiersPresenter(
    private val view: OmvTiersContract.OmvTiersView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: OmvTiersContract.OmvTiersViewModel,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvTiersContract.OmvTiersViewState, OmvTiersContract.OmvTiersViewModel>(viewModel, uiEventHandler), OmvTiersContract.OmvTiersPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The key is the simple class name of TiersScreen, so the show and hide events share one
        // identifier.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.TiersScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        // Despite its name, this runs on ON_STOP and closes the span opened in onStart.
        analytics.logScreenHideEvent(ClmAnalyticsItemId.TiersScreen::class.simpleName)
    }
}
