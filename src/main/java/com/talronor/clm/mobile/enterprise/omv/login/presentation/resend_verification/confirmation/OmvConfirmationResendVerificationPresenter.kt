/*
 * Drives the confirmation screen shown after a verification mail was resent. It logs analytics
 * when the screen is shown or hidden and when continue is clicked, and on continue the router goes
 * back one screen. The click subscription is made once in init and kept in the disposables
 * inherited from BasePresenter. onStart and onDestroy are tied to ON_START and ON_STOP through
 * annotations.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvConfirmationResendVerificationPresenter(
    private val view: OmvLoginContract.OmvConfirmationResendVerificationView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(
    viewModel,
    uiEventHandler
), OmvLoginContract.OmvConfirmationResendVerificationPresenter {

    init {
        // Analytics is logged before navigating, so the click event is recorded even though the
        // screen is then left.
        view.buttonContinuePressed().subscribe {
            // The event name is the analytics item class's simple name followed by
            // ".continueButton".
            analytics.logButtonClickEvent(ClmAnalyticsItemId.ConfirmationResendVerificationScreen::class.simpleName + ".continueButton")
            onContinueClick()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ConfirmationResendVerificationScreen::class.simpleName)
    }

    private fun onContinueClick() {
        router.previousScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ConfirmationResendVerificationScreen::class.simpleName)
    }
}
