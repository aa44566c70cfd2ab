/*
 * Confirms enabling biometrics by having the user log in with their password. Password changes are
 * forwarded to the view model, and the confirm button logs a click and starts the login. A
 * successful login closes the screen; any other state is rendered. When the server rejects the
 * login with INVALID_CAPTCHA, a SafetyNet reCAPTCHA challenge runs and the login is retried with
 * its token. If the challenge fails, the saved error goes through the default error handling.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginViewModel
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.google.android.gms.safetynet.SafetyNet

import io.reactivex.rxkotlin.addTo

class OmvBiometricPermissionPresenter(val view: OmvProfileContract.OmvBiometricPermissionView,
                                      viewModel: OmvProfileContract.OmvBiometricPermissionViewModel,
                                      private val router: Architecture.Router,
                                      private val analytics: ClmAnalytics,
                                      uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<OmvProfileContract.OmvBiometricPermissionViewState, OmvProfileContract.OmvBiometricPermissionViewModel>(viewModel, uiEventHandler),
    OmvProfileContract.OmvBiometricPermissionPresenter {

    /**
     * Holds the invalid-captcha error so the reCAPTCHA failure listener can still report it. It is
     * overwritten on the next captcha error and never cleared.
     */
    private var captchaErrorResult: ErrorResult? = null

    /**
     * Both view streams are subscribed once, at construction, and collected in disposables.
     */
    init {
        view.passwordChanged().subscribe {
            viewModel.passwordChanged(it)
        }
                .addTo(disposables)
        view.confirmPressed().subscribe {
            analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountBiometricPermissionScreen::class.simpleName + ".confirmButton")
            view.requestToolbarFocus()
            viewModel.login()
        }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MyAccountBiometricPermissionScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvProfileContract.OmvBiometricPermissionViewState) {
        // On success the keyboard and progress are hidden before navigating back. The state is not
        // rendered in that case.
        if (state.loginSuccessful) {
            view.hideKeyboard()
            view.hideProgress()
            router.previousScreen()
        } else {
            view.render(state)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Only an ApiError whose error equals INVALID_CAPTCHA starts the captcha flow; every other
        // error, ApiError or not, gets the default handling.
        if (errorResult.cause is ApiError) {
            with(errorResult.cause) {
                if (error == OmvLoginViewModel.INVALID_CAPTCHA) {
                    captchaErrorResult = errorResult
                    validateReCaptcha()
                } else {
                    super.handleErrorEvent(errorResult)
                }
            }
        } else {
            super.handleErrorEvent(errorResult)
        }
    }

    /**
     * On success, login is retried with the reCAPTCHA token. On failure the stack trace is
     * printed and the original error goes to the default handling so the user is informed.
     */
    private fun validateReCaptcha() {
        // The site key comes from a string resource. The listeners run later, after the user
        // answers or the check fails.
        SafetyNet.getClient(view.context)
                .verifyWithRecaptcha(view.context.getString(R.string.recaptcha_site_key))
                .addOnSuccessListener() {
                    viewModel.loginWithCaptcha(it.tokenResult)
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    // Progress is hidden here because no login retry follows a failed challenge.
                    view.hideProgress()
                    captchaErrorResult?.let { result -> super.handleErrorEvent(result) }
                }
    }

    /**
     * Despite its name, this runs on ON_STOP and pairs with onStart's show event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MyAccountBiometricPermissionScreen::class.simpleName)
    }
}
