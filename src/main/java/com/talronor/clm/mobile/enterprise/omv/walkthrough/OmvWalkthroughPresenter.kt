/*
 * Drives the onboarding walkthrough screen: a skip tap, or a direct routeToNextStep call, records
 * the walkthrough as seen in the view model and then moves the router to OmvSignRoute. Screen show
 * and hide analytics are logged on ON_START and ON_STOP, and the skip subscription is held in the
 * inherited disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughView
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughViewModel
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId.OnBoardingScreen
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class OmvWalkthroughPresenter(
        private val view: OmvWalkthroughView,
        viewModel: OmvWalkthroughViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler): BasePresenter<OmvWalkthroughViewState, OmvWalkthroughViewModel>(viewModel, uiEventHandler), OmvWalkthroughContract.OmvWalkthroughPresenter {

    /**
     * Subscribed at construction, so skip taps are handled as soon as the presenter exists.
     */
    init {
        view.buttonSkipPressed()
                .subscribe({
                    routeToNextStep()
                }).addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(OnBoardingScreen::class.simpleName)
    }

    /**
     * Despite its name this runs on ON_STOP, pairing the hide event with the show event logged on
     * ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(OnBoardingScreen::class.simpleName)
    }

    override fun sendAnalytics(position: Int){
    }

    override fun routeToNextStep() {
        // The seen flag is passed as the string "true" and set before navigating, so it is
        // recorded before the sign-up screen opens.
        viewModel.setWalkthroughSeen("true")
        router.nextScreen(OmvSignRoute)
    }
}
