/*
 * Drives the enrollment confirmation screen. It logs analytics show and hide events when the
 * lifecycle starts and stops. On each Continue click it logs a button event and routes to the
 * login route. Its only state is the click subscription, which it keeps in the inherited
 * disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvEnrollConfirmationPresenter(
    private val view: OmvEnrollContract.OmvEnrollConfirmationView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
    OmvEnrollContract.OmvEnrollConfirmationPresenter {

    init {
        // Subscribes during construction, so the view must already be able to supply its button
        // clicks. The subscription lasts until the inherited disposables are cleared.
        view.buttonContinuePressed()
            .subscribe {
                // The event id is the item class's simple name plus a suffix, giving
                // ConfirmationEnrollmentScreen.continueButton. This uses the same name as the
                // screen events.
                analytics.logButtonClickEvent(
                    ClmAnalyticsItemId.ConfirmationEnrollmentScreen::class.simpleName + ".continueButton"
                )
                onContinueClick()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ConfirmationEnrollmentScreen::class.simpleName)
    }

    private fun onContinueClick() {
        router.nextScreen(OmvEnrollContract.EnrollRoutes.LOGIN_ROUTE)
    }

    /**
     * Despite its name, this runs on ON_STOP and pairs the hide event with the show event logged
     * in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ConfirmationEnrollmentScreen::class.simpleName)
    }
}
