/*
 * Handles the confirmation screen shown after a password change. A continue-button press sends the
 * router back to the previous screen, and lifecycle callbacks log show and hide analytics events
 * for this screen. The button subscription is added to the base presenter's disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.member.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvConfirmationChangePasswordPresenter(
    private val view: OmvMemberContract.OmvConfirmationChangePasswordView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
    OmvMemberContract.OmvConfirmationChangePasswordPresenter {

    init {
        // Subscribed once at construction; each press calls onContinueClick until disposables is
        // cleared.
        view.buttonContinuePressed()
            .subscribe {
                onContinueClick()
            }.addTo(disposables)
    }

    /**
     * Show and hide analytics events both use the screen class's simple name. This keeps the pair
     * matched between ON_START and ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ConfirmationChangePasswordScreen::class.simpleName)
    }

    private fun onContinueClick() {
        router.previousScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        // Runs on ON_STOP rather than on destroy, so a hide event is logged each time the screen
        // leaves view, pairing with the show event from onStart.
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ConfirmationChangePasswordScreen::class.simpleName)
    }
}
