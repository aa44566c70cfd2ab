/*
 * Presenter for the screen confirming that a reset email was requested. It logs analytics and
 * returns to the previous screen when Continue is pressed. The click subscription is made once in
 * init and added to disposables. Lifecycle callbacks for start and stop log show and hide events
 * under the same screen id.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvConfirmationResetPasswordPresenter(private val view: OmvLoginContract.OmvConfirmationResetPasswordView, viewModel: Architecture.ViewModel<Any>,
                                            private val router: Architecture.Router, val analytics: ClmAnalytics, uiEventHandler: Architecture.UiEventHandler
)
    : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), OmvLoginContract.OmvConfirmationResetPasswordPresenter
{
    init
    {
        view.buttonContinuePressed().subscribe{

            // The event name is the screen id class's simple name followed by ".continueButton".
            analytics.logButtonClickEvent(ClmAnalyticsItemId.ConfirmationForgotPasswordScreen::class.simpleName + ".continueButton")

            onContinueClick()

        }.addTo(disposables)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()
    {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ConfirmationForgotPasswordScreen::class.simpleName)
    }

    private fun onContinueClick()
    {
        // Continue only navigates back through the router; it sends no request.
        router.previousScreen()
    }

    // Runs on ON_STOP, so each start logs a show event and each stop logs a hide event.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy()
    {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ConfirmationForgotPasswordScreen::class.simpleName)
    }
}
