/*
 * Runs the login screen: it keeps an OmvLoginViewState that is changed only through setState
 * copies, and it reports one-off outcomes through postEvent. At construction the activationToken
 * picks one of three paths: terminate the account, activate it, or prepare ordinary login from the
 * stored user and biometric preference. Offer tokens are kept for a later acceptOffer. Credential,
 * social and biometric login each dispose the previous loginDisposable and pass their request
 * through otpUseCase.handleOtp. Each calls onLoginSuccess to register the Firebase device token.
 * ApiError codes decide which input field is flagged and which event is posted.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountResendErrorResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountRetryErrorResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.ActivateAccountSuccessResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginFieldType.BOTH
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginFieldType.LOGIN
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginFieldType.NONE
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginFieldType.PASSWORD
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginMethod
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.LoginSuccessResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvLoginViewState
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.TerminateAccountErrorResult
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.TerminateAccountSuccessResult
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.AcceptOfferSuccessResult
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.ActivateErrorResult
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.OmvOfferDetailsArguments
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID

/**
 * activationToken may be null; it chooses the init path and is then stored as marketingOfferToken,
 * so later offer handling reads it from state rather than from this property.
 */
class OmvLoginViewModel(private val app: Application, val activationToken: String?) : BaseViewModel<OmvLoginViewState>(app), OmvLoginContract.OmvLoginViewModel {

    /**
     * Each dependency is pulled from the application's Kodein injector once, when the view model
     * is built.
     */
    private val useCase = app.injector().instance<OmvLoginContract.OmvLoginUseCase>()
    private val socialUseCase = app.injector().instance<SocialContract.SocialUseCase>()
    private val userUseCase = app.injector().instance<UserContract.UserUseCase>()
    internal val memberUseCase = app.injector().instance<MemberContract.MemberUseCase>()
    private val notificationRepository = app.injector().instance<NotificationContract.NotificationRepository>()
    private val parametersUseCase = app.injector().instance<ParametersContract.ParametersUseCase>()
    private val offerUseCase = app.injector().instance<OmvOfferContract.OmvOfferUseCase>()
    private val cardUseCase = app.injector().instance<OmvCardContract.OmvCardUseCase>()
    private val otpUseCase = app.injector().instance<OtpContract.OtpUseCase>()

    /**
     * These two subscriptions are kept outside the inherited disposables so that a new login or
     * offer request can cancel only the previous one; clear() disposes them explicitly.
     */
    private var loginDisposable: Disposable? = null
    private var offerDisposable: Disposable? = null

    /**
     * These codes are compared with ApiError.error in login() and activateAccount(); INVALID_TOKEN
     * matches the server string "UNAUTHORIZED", not its own name.
     */
    companion object {
        val INVALID_TOKEN = "UNAUTHORIZED"
        val USER_INVALID_LOGIN_OR_PASSWORD = "USER_INVALID_LOGIN_OR_PASSWORD"
        val ACCOUNT_INVALID_STATUS = "ACCOUNT_INVALID_STATUS"
        val CUSTOMER_PASSWORD_EXPIRED = "CUSTOMER_PASSWORD_EXPIRED"
        val CUSTOMER_INVALID_STATUS = "CUSTOMER_INVALID_STATUS"
        val TRN_PARTNER_INACTIVE = "TRN_PARTNER_INACTIVE"
        val CUSTOMER_WRONG_LOGIN_OR_PASSWORD = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
        val INVALID_CAPTCHA = "INVALID_CAPTCHA"
        val CUSTOMER_URL_TOKEN_INVALID = "CUSTOMER_URL_TOKEN_INVALID"
        val TOKEN_EXPIRED = "TOKEN_EXPIRED"
        val TOKEN_ALREADY_USED = "TOKEN_ALREADY_USED"
        val CUSTOMER_IS_ACTIVE = "CUSTOMER_IS_ACTIVE"
    }

    init {
        // Tokens prefixed with "offer:" are marketing offers; "termination_:" tokens terminate the account,
        // any other non-empty token activates it.
        if (!activationToken.isNullOrEmpty() && !activationToken.startsWith("offer:")) {
            // substringAfter cuts at the first occurrence of the prefix, so "termination_:abc"
            // sends "abc" to terminateAccount; null, empty and "offer:" tokens fall to the else
            // branch and load ordinary login data.
            if (activationToken.startsWith("termination_:")) {
                terminateAccount(activationToken.substringAfter("termination_:"))
            } else activateAccount()
        } else {
            getUserBiometricPermission()
            getUserLoginDetails()
        }
        // The card-type parameter and the flavor are loaded on every path, whichever branch ran
        // above.
        updateParameters()
        setState { copy(flavor = app.injector().instance<OmvBuildConfig>().flavor) }
        // The raw token is stored whatever its prefix; login() treats it as an offer only when it
        // starts with "offer:".
        setState { copy(marketingOfferToken = activationToken) }
    }

    /**
     * Biometric support is read once, when the default state is first built.
     */
    override fun getDefaultViewState(): OmvLoginViewState =
        OmvLoginViewState(supportBiometric = useCase.doSupportBiometric())

    /**
     * The base class disposes the shared disposables; the two separately held subscriptions must
     * be disposed here as well.
     */
    override fun clear() {
        super.clear()
        loginDisposable?.dispose()
        offerDisposable?.dispose()
    }

    /**
     * Loads the saved user; an empty optional leaves the state unchanged. userLogin is the login
     * that biometricPressed replays, and hasEncryptedPassword stops login() from encrypting the
     * password again.
     */
    private fun getUserLoginDetails() {
        val observer = useCase.getUserSingle()
        .subscribeWith(object : ViewModelSingleObserver<ClmOptional<UserLoginDetails>>(this, false, false, {
            it.value?.also { userLoginDetails ->
                setState {
                    copy(userLogin = userLoginDetails.login,
                            hasEncryptedPassword = userLoginDetails.encryptedPassword.isNotEmpty())
                }
            }
        }) {})
        observer.addTo(disposables)
    }

    private fun getUserBiometricPermission() {
        // The preference is stored as text: a missing entry gives null, which means never
        // answered, while toBoolean gives true only for "true" in any letter case. login() handles
        // null and false differently.
        setState { copy(grantedUserBiometricPermission = parametersUseCase.getLocalPreference("USER_BIOMETRIC_PERMISSION")?.toBoolean()) }
    }

    private fun updateParameters() {
        // customerCardCode is only overwritten when the parameter has a non-null value, so
        // otherwise it keeps its default.
        val observer = parametersUseCase.getParameter("MOBILE_VIRTUAL_CARD_TYPE_CODE")
                .subscribeWith(object : ViewModelObserver<ClmOptional<Parameter>>(this,
                        onNext = {
                            if (it.value?.value != null) {
                                setState { copy(customerCardCode = it.value?.value) }
                            }
                        }) {})
        observer.addTo(disposables)
    }

    /**
     * Works on the state snapshot passed in, not the live state. For example, with
     * customerCardCode "X" and cards coded [A, X], the flag is cleared and nothing is requested;
     * with [A] an identifier of type "X" is requested.
     */
    private fun updateCustomerCards(state: OmvLoginViewState) {
        if (state.shouldRequestForNewCard) {
            val observer = cardUseCase.updateCustomerCards()
                    .subscribeWith(object : ViewModelObserver<Pair<List<OmvCustomerCardDataContract.OmvCustomerCard?>?, String>>(this@OmvLoginViewModel,
                            onNext = {
                                val hasRequiredCardCode = it.first?.any { identifier -> identifier?.identifierTypeCode == state.customerCardCode } == true
                                if (hasRequiredCardCode) {
                                    setState { copy(shouldRequestForNewCard = false) }
                                } else {
                                    // The flag is cleared on completion and on error alike, so a
                                    // failed request is not retried by the next checkCustomerCard
                                    // call.
                                    val observer = memberUseCase.requestIdentifier(state.customerCardCode)
                                            .doOnComplete { setState { copy(shouldRequestForNewCard = false) } }
                                            .doOnError { setState { copy(shouldRequestForNewCard = false) } }
                                            .subscribeWith(object : ViewModelCompletableObserver(this@OmvLoginViewModel, false, false, {
                                                setState { copy(shouldRequestForNewCard = false) }
                                            }) {})
                                    observer.addTo(disposables)
                                }
                            }) {})
            observer.addTo(disposables)
        }
    }

    /**
     * Editing either field clears loginSuccessful and any error, which lets the login guards
     * accept a new attempt.
     */
    override fun passwordChanged(password: String) = setState { copy(loginSuccessful = false, password = password, errorMessage = null, isError = false) }
    override fun loginChanged(login: String) = setState { copy(loginSuccessful = false, username = login, errorMessage = null, isError = false) }
    override fun checkCustomerCard(state: OmvLoginViewState) = updateCustomerCards(state)
    private fun isLoginValid() =  state.username.isNotEmpty()
    private fun isPasswordValid() = state.password.isNotEmpty()
    /**
     * Returns true only when both fields are non-empty. Otherwise it flags the empty field:
     * username "a" with an empty password sets PASSWORD, and two empty fields set BOTH.
     */
    override fun isLoginPasswordValid(): Boolean {
        when {
            isLoginValid() && isPasswordValid() -> return true
            isLoginValid() && !isPasswordValid() -> {
                setState { copy(field = PASSWORD, loginSuccessful = false, errorMessage = null, isError = true) }
            }
            !isLoginValid() && isPasswordValid() -> {
                setState { copy(field = LOGIN, loginSuccessful = false, errorMessage = null, isError = true) }
            }
            else -> {
                setState { copy(field = BOTH, loginSuccessful = false, errorMessage = null, isError = true) }
            }
        }
        return false
    }

    /**
     * Once loginSuccessful is true, further calls are ignored until a field edit or a checkbox
     * change resets it.
     */
    override fun login() {
        if (state.loginSuccessful) return
        var encryptPasswordCompletable = Completable.complete()
        // The elvis operator consults the checkbox only when no permission was ever stored. A
        // stored false therefore blocks encryption even if the box is ticked, while null plus a
        // ticked box, biometric support and no saved ciphertext leads to encryption.
        val willEncryptPassword = (state.grantedUserBiometricPermission
                ?: state.biometricPermissionCheckBoxValue) && state.supportBiometric && !state.hasEncryptedPassword
        // True when the user never answered, or answered false and has now ticked the box. For
        // example, stored false with the box ticked writes "true", and a stored true is never
        // rewritten.
        val shouldSetPreference = state.grantedUserBiometricPermission == null || (state.grantedUserBiometricPermission == false && state.biometricPermissionCheckBoxValue)
        loginDisposable?.dispose()
        // The device id is sent as imei; see getDeviceId for how it stays stable across runs.
        val observable = useCase.login(state.username, state.password, programId = null, captchaToken = state.captchaToken, imei = getDeviceId())
                .doOnComplete { setState { copy(loginSuccessful = false, shouldShowProgressBar = false) } }
                .andThen(if (willEncryptPassword) {
                    // onErrorComplete swallows an encryption failure, so a failed encryption never
                    // fails the login itself.
                    useCase.encryptPassword(
                            state.username,
                            state.password)
                            .onErrorComplete()
                } else encryptPasswordCompletable)
                .doOnComplete { setState { copy(loginSuccessful = false, shouldShowProgressBar = false) } }

        val token = if (shouldSetPreference) {
            parametersUseCase.setLocalPreference("USER_BIOMETRIC_PERMISSION", state.biometricPermissionCheckBoxValue.toString())
            Completable.complete()
        } else Completable.complete()

        // On OtpEventRequired this subscriber does nothing, and on OtpEventData it marks the login
        // done; any other event type is ignored.
        loginDisposable = otpUseCase.handleOtp(
                observable.andThen(token)
                        .doOnSubscribe { setState { copy(field = NONE, loginSuccessful = false, shouldShowProgressBar = false) } },
                disposables)
                .subscribe({ otpEvent ->
                    if (otpEvent == OtpContract.OtpEvent.OtpEventRequired)
                        return@subscribe

                    if (otpEvent !is OtpContract.OtpEvent.OtpEventData)
                        return@subscribe

                    onLoginSuccess()
                    setState { copy(loginSuccessful = true, shouldShowProgressBar = false) }
                }, {
                    // Credential codes flag PASSWORD and account-status codes flag LOGIN, with the
                    // server message shown inline and no event. INVALID_TOKEN, INVALID_CAPTCHA,
                    // unknown codes and non-API errors post an ErrorResult.
                    if (it is ApiError) {
                        when (it.error) {
                            INVALID_TOKEN -> {
                                setState { copy(shouldShowProgressBar = false, field = NONE, errorMessage = it.message, isError = false) }
                                postEvent(ErrorResult(it))
                            }
                            USER_INVALID_LOGIN_OR_PASSWORD -> {
                                setState { copy(shouldShowProgressBar = false, field = PASSWORD, errorMessage = it.message, isError = false) }
                            }
                            CUSTOMER_WRONG_LOGIN_OR_PASSWORD -> {
                                setState { copy(shouldShowProgressBar = false, field = PASSWORD, errorMessage = it.message, isError = false) }
                            }
                            ACCOUNT_INVALID_STATUS -> {
                                setState { copy(shouldShowProgressBar = false, field = LOGIN, errorMessage = it.message, isError = false) }
                            }
                            CUSTOMER_PASSWORD_EXPIRED -> {
                                setState { copy(shouldShowProgressBar = false, field = PASSWORD, errorMessage = it.message, isError = false) }
                            }
                            CUSTOMER_INVALID_STATUS -> {
                                setState { copy(shouldShowProgressBar = false, field = LOGIN, errorMessage = it.message, isError = false) }
                            }
                            TRN_PARTNER_INACTIVE -> {
                                setState { copy(shouldShowProgressBar = false, field = LOGIN, errorMessage = it.message, isError = false) }
                            }
                            INVALID_CAPTCHA -> {
                                // Recording EMAIL lets loginWithCaptcha replay login() once the
                                // captcha token arrives.
                                setState { copy(loginMethod = LoginMethod.EMAIL) }
                                postEvent(ErrorResult(it))
                            }
                            else -> {
                                setState { copy(shouldShowProgressBar = false, field = NONE, errorMessage = null, isError = false) }
                                postEvent(ErrorResult(it))
                            }
                        }
                    } else {
                        setState { copy(shouldShowProgressBar = false, field = NONE, errorMessage = null, isError = false) }
                        postEvent(ErrorResult(it))
                    }
                }, {
                    // Completion without OTP data still registers the device token.
                    onLoginSuccess()
                    setState { copy(shouldShowProgressBar = false) }
                    // With an offer to activate, the login ends as the OTP path's does: the presenter accepts the offer, then moves on
                    if (state.marketingOfferToken?.startsWith("offer:") == true) setState { copy(loginSuccessful = true) }
                    else postEvent(LoginSuccessResult())
                })
    }

    /**
     * Same guard and cancel-previous rule as login(); the social Completable is turned into a
     * Single for handleOtp.
     */
    override fun loginWithSocial(socialDomain: String) {
        if (state.loginSuccessful) return
        loginDisposable?.dispose()
        val socialSingle = socialUseCase.login(socialDomain, programId = null)
                .doOnSubscribe { setState { copy(loginSuccessful = false, errorMessage = null, shouldShowProgressBar = false) } }
                .toSingle()

        loginDisposable = otpUseCase.handleOtp(socialSingle, disposables)
                .subscribeWith(object : ViewModelObserver<OtpContract.OtpEvent>(this) {
                    override fun onNext(t: OtpContract.OtpEvent) {
                        if (t == OtpContract.OtpEvent.OtpEventRequired) {
                            // Unlike login(), an OTP requirement here hides the progress indicator
                            // so that the OTP step can take over.
                            postEvent(HideProgressResult())
                        } else if (t is OtpContract.OtpEvent.OtpEventData) {
                            onLoginSuccess()
                            setState { copy(shouldShowProgressBar = false, loginSuccessful = true) }
                        }
                    }

                    // Progress is cleared before delegating to ViewModelObserver's own error
                    // handling.
                    override fun onError(e: Throwable) {
                        setState { copy(shouldShowProgressBar = false) }
                        super.onError(e)
                    }
                })
    }

    /**
     * Decrypts the saved password and logs in again with the stored userLogin. This relies on
     * getUserLoginDetails having filled userLogin.
     */
    override fun biometricPressed() {
        if (state.loginSuccessful) return
        setState { copy(shouldShowProgressBar = false, field = NONE) }
        loginDisposable?.dispose()
        val observable = useCase.decryptPassword()
                .doOnSuccess { setState { copy(loginSuccessful = false, shouldShowProgressBar = true) } }
                .flatMapCompletable { useCase.login(state.userLogin, it, programId = null, removedData = false, captchaToken = state.captchaToken, imei = getDeviceId()) }

        loginDisposable = otpUseCase.handleOtp(observable, disposables)
                .subscribe({ otpEvent ->
                    if (otpEvent == OtpContract.OtpEvent.OtpEventRequired) {
                        postEvent(HideProgressResult())
                    } else if (otpEvent is OtpContract.OtpEvent.OtpEventData) {
                        onLoginSuccess()
                        setState { copy(loginSuccessful = true, shouldShowProgressBar = false) }
                    }
                }, {
                    // Every failure resets loginMethod to BIOMETRIC, so a captcha retry through
                    // loginWithCaptcha calls this method again. A NegativeButtonError returns
                    // without posting an error.
                    setState { copy(loginMethod = LoginMethod.BIOMETRIC, field = NONE, errorMessage = null, shouldShowProgressBar = false, isError = false) }
                    if (it is BiometricContract.NegativeButtonError) return@subscribe
                    postEvent(ErrorResult(it))
                }, {
                    onLoginSuccess()
                    setState { copy(shouldShowProgressBar = false) }
                    postEvent(LoginSuccessResult())
                })
    }

    override fun setBiometricPermission(granted: Boolean) = setState { copy(loginSuccessful = false, errorMessage = null, isError = false, biometricPermissionCheckBoxValue = granted) }
    /**
     * The captcha token is stored first so that the replayed call sends it; a loginMethod other
     * than BIOMETRIC or EMAIL does nothing.
     */
    override fun loginWithCaptcha(token: String) {
        setState { copy(captchaToken = token) }

        when (state.loginMethod) {
            LoginMethod.BIOMETRIC -> biometricPressed()
            LoginMethod.EMAIL -> login()
            else -> { }
        }
    }

    /**
     * Both branches of the error handling post the same TerminateAccountErrorResult; the
     * subscription is tied to the shared disposables.
     */
    private fun terminateAccount(token: String) {
        val observer = useCase.terminateAccount(token)
                .doOnSubscribe { setState { copy(shouldShowProgressBar = true) } }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        setState { copy(shouldShowProgressBar = false) }
                        postEvent(TerminateAccountSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        setState { copy(loginSuccessful = false, shouldShowProgressBar = false) }
                        when (e) {
                            is ApiError -> {
                                postEvent(TerminateAccountErrorResult(e))
                            }
                            else -> postEvent(TerminateAccountErrorResult(e))
                        }
                    }
                })
        observer.addTo(disposables)
    }

    /**
     * If a user is already stored, their data is cleared before the token is sent. Among errors,
     * invalid, used or already-active tokens post a plain ErrorResult, an expired token posts the
     * resend result, and anything else posts the retry result.
     */
    override fun activateAccount() {
        if (activationToken.isNullOrEmpty()) return
        val observer = useCase.getUserSingle()
                .map { it.value != null }
                .flatMapCompletable { isLogged -> if (isLogged) userUseCase.clearUserData() else Completable.complete() }
                .andThen(useCase.activateAccount(activationToken))
                .doOnSubscribe { setState { copy(loginSuccessful = false, shouldShowProgressBar = true) } }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        setState { copy(loginSuccessful = false, shouldShowProgressBar = false) }
                        postEvent(ActivateAccountSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        setState { copy(loginSuccessful = false, shouldShowProgressBar = false) }
                        when (e) {
                            is ApiError -> {
                                when (e.error) {
                                    CUSTOMER_URL_TOKEN_INVALID, TOKEN_ALREADY_USED, CUSTOMER_IS_ACTIVE -> {
                                        postEvent(ErrorResult(e))
                                    }
                                    TOKEN_EXPIRED -> postEvent(ActivateAccountResendErrorResult(e))
                                    else -> postEvent(ActivateAccountRetryErrorResult(e))
                                }
                            }
                            else -> postEvent(ActivateAccountRetryErrorResult(e))
                        }
                    }
                })
        observer.addTo(disposables)
    }

    /**
     * Registration happens asynchronously after login. Only a success listener is attached, so
     * nothing happens if the instance id cannot be obtained.
     */
    internal fun onLoginSuccess() {
        FirebaseInstanceId.getInstance()
            .instanceId.addOnSuccessListener { instanceIdResult ->
                val deviceToken = instanceIdResult.token
                notificationRepository.saveFirebaseTokenInRunningApp(deviceToken)
                    .subscribeWith(object : ViewModelCompletableObserver(this, false, false, {
                        ClmLogger.log("DEVICE_TOKEN saved")
                    }) {})
            }
    }

    /**
     * The first call generates a random UUID and stores it under USER_DEVICE_IMEI, and later calls
     * return that same value, so every login sends the same id from this install.
     */
    private fun getDeviceId(): String {
        var id = parametersUseCase.getLocalPreference("USER_DEVICE_IMEI")
        if (id == null) {
            id = UUID.randomUUID().toString()
            parametersUseCase.setLocalPreference("USER_DEVICE_IMEI", id)
        }
        return id
    }

    /**
     * Takes the text between the first ":" and the following ";". For example, "offer:123;x" gives
     * "123" and "offer:77" gives "77". With a null token the id stays "".
     */
    override fun getOfferActivationDetails(): OmvOfferDetailsArguments {
        var id = ""
        state.marketingOfferToken?.apply {
            id = substringAfter(":").substringBefore(";")
        }
        return OmvOfferDetailsArguments(id, true)
    }

    /**
     * Disposing first makes a repeated call replace any pending acceptance; the outcome is
     * reported only as an event.
     */
    override fun acceptOffer() {
        val offerId = getOfferActivationDetails().id
        offerDisposable?.dispose()
        offerDisposable = offerUseCase.acceptOffer(offerId)
                .subscribeBy(onError = {
                    postEvent(ActivateErrorResult(it))
                }, onComplete = {
                    postEvent(AcceptOfferSuccessResult())
                })
    }

    /**
     * After clearing, a later login completion posts LoginSuccessResult instead of only setting
     * loginSuccessful.
     */
    override fun clearOfferToken() = setState { copy(marketingOfferToken = null) }
}
