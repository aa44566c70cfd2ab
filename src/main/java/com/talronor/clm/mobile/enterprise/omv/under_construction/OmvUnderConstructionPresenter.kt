package com.talronor.clm.mobile.enterprise.omv.under_construction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * The screen of a part that is not ready yet: it only shows its text, and its show and hide are
 * logged under the screen's class name.
 */
class OmvUnderConstructionPresenter(
    val view: OmvUnderConstructionContract.OmvUnderConstructionView,
    viewModel: OmvSplashContract.OmvSplashViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvSplashContract.OmvSplashScreenViewState, OmvSplashContract.OmvSplashViewModel>(viewModel, uiEventHandler),
    OmvUnderConstructionContract.OmvUnderConstructionPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(OmvUnderConstructionScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(OmvUnderConstructionScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvSplashContract.OmvSplashScreenViewState) {
    }
}
