/*
 * Presenter for the OMV login screen that connects view events to the view model, the router and
 * analytics. The init block subscribes to every view stream and collects the subscriptions in the
 * inherited disposables. Each new view state leads to one of three outcomes: accept a pending
 * offer, move to the next screen, or render and possibly open the biometric prompt on its own.
 * Error and success results are dispatched by type to dialogs, a snackbar, a reCAPTCHA check or
 * the base handling. The lifecycle callbacks assume that view.context is an Activity, toggle
 * FLAG_SECURE on its window, and log when the screen is shown and hidden.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountResendErrorResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountRetryErrorResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountSuccessResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginSuccessResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvLoginRoutes.OmvAcceptOfferRoute
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvLoginRoutes.OmvResendVerificationRoute
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvLoginViewState
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.TerminateAccountSuccessResult
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.AcceptOfferSuccessResult
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.ActivateErrorResult
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.login.presentation.RESET_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.google.android.gms.safetynet.SafetyNet
import io.reactivex.rxkotlin.addTo

/**
 * Only view and router are stored here. The viewModel constructor parameter goes to BasePresenter,
 * so method bodies read the inherited viewModel, while the init block reads the parameter.
 */
class OmvLoginPresenter(private val view: OmvLoginContract.OmvLoginView,
                        viewModel: OmvLoginContract.OmvLoginViewModel,
                        private val  router: Router,
                        val analytics: ClmAnalytics,
                        uiEventHandler: UiEventHandler,
                        val uiEventResolver: UiEventResolver)
    : BasePresenter<OmvLoginViewState, OmvLoginContract.OmvLoginViewModel>(viewModel, uiEventHandler),
        OmvLoginContract.OmvLoginPresenter{

    /**
     * Subscriptions are made once, at construction, and are added to disposables so the base
     * presenter can release them together. Nothing here unsubscribes a single stream.
     */
    init {
        view.resetPasswordPressed()
            .subscribe {
                // The event name joins the class simple name with a button suffix, giving
                // "LoginScreen.forgotPasswordButton".
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.forgotPasswordButton")
                router.nextScreen(RESET_PASSWORD_ROUTE)
                view.hideKeyboard()
            }
            .addTo(disposables)

        view.resendActivationPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.resendVerificationButton")
                navigateToResendVerification()
                view.hideKeyboard()
            }
            .addTo(disposables)

        view.loginPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.loginButton")
                // Focus moves to the toolbar and old errors are cleared before validation runs. If
                // isLoginPasswordValid returns false, no login request is sent from here.
                view.requestToolbarFocus()
                view.hideErrors()
                if(viewModel.isLoginPasswordValid()) {
                    viewModel.login()
                }
            }
            .addTo(disposables)

        view.doNotHaveEmailPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.doNotHaveEmailButton")
                showDoNotHaveEmailDialog()
            }
            .addTo(disposables)

        view.loginChanged()
            .subscribe {
                // Each text change is forwarded as it is, so the view model always holds the
                // current input.
                viewModel.loginChanged(it)
            }
            .addTo(disposables)

        view.passwordChanged()
            .subscribe {
                viewModel.passwordChanged(it)
            }
            .addTo(disposables)

        view.facebookPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.facebookButton")
                viewModel.loginWithSocial(FacebookSocialDelegate.DOMAIN)
            }
            .addTo(disposables)

        view.googlePressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.googleButton")
                viewModel.loginWithSocial("A")
            }
            .addTo(disposables)

        view.biometricPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.LoginScreen::class.simpleName}.biometricButton")
                // As with the login button, focus leaves the input fields before the biometric
                // flow starts.
                view.requestToolbarFocus()
                viewModel.biometricPressed()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with onStop, this logs one show and one hide event for each visible period.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LoginScreen::class.simpleName)
    }

    /**
     * FLAG_SECURE is set on create and cleared on destroy. The cast throws if view.context is not
     * an Activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        (view.context as Activity).window.setFlags(FLAG_SECURE, FLAG_SECURE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LoginScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (view.context as Activity).window.clearFlags(FLAG_SECURE)
    }

    override fun onViewStateChanged(state: OmvLoginViewState) {

        // The token is read from viewModel.state, not from the state argument. A successful login
        // with token "offer:123" calls acceptOffer and does not navigate. A null token makes the
        // comparison with true false, so control reaches the else branch.
        if(state.loginSuccessful && viewModel.state.marketingOfferToken?.startsWith("offer:") == true) {
            viewModel.acceptOffer()
        }
        else {
            if (state.loginSuccessful){
                view.hideProgress()
                view.hideKeyboard()
                router.nextScreen()
            } else {
                view.render(state)
                // The automatic prompt needs all four flags. grantedUserBiometricPermission is
                // nullable, and a null value counts as not granted.
                if (state.showBiometricDialogAutomatically && state.supportBiometric
                        && state.hasEncryptedPassword && state.grantedUserBiometricPermission == true) {
                    viewModel.biometricPressed()
                }
            }
        }
    }

    /**
     * Both activation errors show their own dialogs instead of the base handling.
     * ActivateErrorResult gets the base handling and also drops the offer token.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        when(errorResult) {
            is ActivateAccountResendErrorResult -> {
                showResendActivationDialog()
            }
            is ActivateAccountRetryErrorResult -> {
                showRetryActivationDialog()
            }
            is ActivateErrorResult-> {
                super.handleErrorEvent(errorResult)
                viewModel.clearOfferToken()
            }
            else -> {
                val cause = errorResult.cause
                if(cause is ApiError) {
                    // An ApiError with INVALID_CAPTCHA starts a reCAPTCHA check instead of showing
                    // an error. Every other ApiError, and any other kind of cause, goes to the
                    // base handler.
                    if(cause.error == OmvLoginViewModel.INVALID_CAPTCHA) {
                        validateReCaptcha(errorResult)
                    } else {
                        super.handleErrorEvent(errorResult)
                    }
                } else {
                    super.handleErrorEvent(errorResult)
                }
            }
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult) {
            is ActivateAccountSuccessResult -> {
                showSuccessActivationDialog()
            }
            is TerminateAccountSuccessResult -> {
                showSuccessTerminationDialog()
            }
            is AcceptOfferSuccessResult -> {
                // The snackbar confirms the offer. Clearing the token afterwards means a later
                // successful state no longer matches the "offer:" check in onViewStateChanged.
                uiEventResolver.showSnackbar(R.string.offer_activated_success,
                    UiEventResolver.Style.SUCCESS,
                    UiEventResolver.Duration.LONG)
                viewModel.clearOfferToken()
            }
            is LoginSuccessResult -> {
                // This does the same as the loginSuccessful branch of onViewStateChanged: it hides
                // progress and the keyboard, then moves to the next screen.
                view.hideProgress()
                view.hideKeyboard()
                router.nextScreen()
            }
            else -> {
                super.handleSuccessEvent(successResult)
            }
        }
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        // This only hides the view's progress indicator and does not call the base implementation.
        view.hideProgress()
    }

    override fun setBiometricPermission(granted: Boolean) {
        // Forwards the user's choice to the view model.
        viewModel.setBiometricPermission(granted)
    }

    private fun validateReCaptcha(errorResult: ErrorResult){
        // Asks SafetyNet for a reCAPTCHA challenge using the site key from resources. Both
        // listeners run later, asynchronously.
        SafetyNet.getClient(view.context)
            .verifyWithRecaptcha(view.context.getString(R.string.recaptcha_site_key))
            .addOnSuccessListener { response ->
                viewModel.loginWithCaptcha(response.tokenResult)
            }
            .addOnFailureListener {
                // If the check fails, the original error result is handed to the base handler, so
                // the user still sees the login error.
                it.printStackTrace()
                super.handleErrorEvent(errorResult)
            }

    }

    private fun navigateToResendVerification() {
        // Both the resend button and the resend dialog's positive button lead to this route.
        router.nextScreen(OmvResendVerificationRoute)
    }

    private fun showResendActivationDialog(){
        // The negative button has a null listener, so it only closes the dialog.
        errorAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_resend_dialog_description)
            .setNegativeButton(R.string.login_email_activation_resend_dialog_negative_label, null)
            .setPositiveButton(R.string.login_email_activation_resend_dialog_positive_label)
            { _, _ ->
                navigateToResendVerification()
            }
            .show()
    }

    private fun showDoNotHaveEmailDialog() {
        // Uses a plain builder with the OMV style and no custom title. Its only button reuses the
        // retry dialog's negative label.
        AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
            .setTitle(R.string.login_alert_dont_have_email_title)
            .setMessage(R.string.login_alert_dont_have_email_message)
            .setNegativeButton(R.string.login_email_activation_retry_dialog_negative_label, null)
            .show()
    }

    private fun showRetryActivationDialog(){
        // The positive button starts account activation again through the view model.
        errorAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_retry_dialog_description)
            .setNegativeButton(R.string.login_email_activation_retry_dialog_negative_label, null)
            .setPositiveButton(R.string.login_email_activation_retry_dialog_positive_label)
            { _, _ ->
                viewModel.activateAccount()
            }
            .show()
    }

    private fun showSuccessActivationDialog(){
        successAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_success)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    private fun showSuccessTerminationDialog(){
        successAlertDialogBuilder()
            .setMessage(R.string.login_email_termination_success)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    private fun errorAlertDialogBuilder(): AlertDialog.Builder {
        // The local view shadows the presenter's view property, so the context is read through
        // this.view. The layout is inflated with a null parent and serves as the dialog's custom
        // title.
        val view = LayoutInflater.from(this.view.context).inflate(R.layout.dialog_error_title, null)
        return AlertDialog.Builder(this.view.context, R.style.OmvDialogStyle)
            .setCustomTitle(view)
    }

    private fun successAlertDialogBuilder(): AlertDialog.Builder {
        // Differs from errorAlertDialogBuilder only in the title layout that is inflated.
        val view = LayoutInflater.from(this.view.context).inflate(R.layout.dialog_success_title, null)
        return AlertDialog.Builder(this.view.context, R.style.OmvDialogStyle)
            .setCustomTitle(view)
    }

    override fun goToOfferDetails() {
        // The route is built from the offer activation details returned by the view model at the
        // moment this is called.
        router.nextScreen(OmvAcceptOfferRoute(viewModel.getOfferActivationDetails()))
    }

    /**
     * Always empty, so no login hint is supplied.
     */
    override fun getHintLogin(state: LoginScreen.LoginViewState): String = ""
}
