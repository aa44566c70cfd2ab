/*
 * Backs the profile permissions screen by keeping an OmvPermissionViewState that holds the
 * logged-in user, the customer record with its consent flags, the biometric preference and the
 * Android grant status of notifications, fine location and camera. Consent switch handlers change
 * the customer's permissions object in place, apply linked-flag rules that vary by build flavor,
 * and then usually send the whole customer through editCustomer. If that send fails, the customer
 * is fetched again. Each Rx subscription is added to the base class's disposables. The biometric
 * flag is read from, and written to, local preferences under one key.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

class OmvPermissionViewModel(val app: Application): BaseViewModel<OmvProfileContract.OmvPermissionViewState>(app),
        OmvProfileContract.OmvPermissionViewModel {

    private val useCase: OmvLoginContract.OmvLoginUseCase = injector(app).kodein.instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).kodein.instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = injector(app).kodein.instance()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase = injector(app).kodein.instance()
    /**
     * Flavor string that the switch handlers compare with "omvCz", "omvRo" and "omvBg". Any other
     * value takes the generic branches.
     */
    private val flavor = injector(app).kodein.instance<OmvBuildConfig>().flavor

    /**
     * Starts both login and customer loads at construction. The biometric preference is read
     * synchronously. updateCustomer runs with its default argument before getCustomerSingle
     * subscribes, but their completion order is left to the use case.
     */
    init {
        getUserLoginDetails()
        getUserBiometricPermission()
        updateCustomer()
        getCustomerSingle()
    }

    /**
     * supportBiometric is taken once from the login use case when the default state is built.
     * Later changes are not re-read here.
     */
    override fun getDefaultViewState(): OmvProfileContract.OmvPermissionViewState {
        return OmvProfileContract.OmvPermissionViewState(supportBiometric = useCase.doSupportBiometric())
    }

    private fun getUserLoginDetails() {
        // An empty optional leaves userLoginDetails as it was, so the state keeps its previous
        // value instead of being cleared.
        loginUseCase.getUserSingle()
                .subscribeWith(
                        ViewModelSingleObserver(
                                viewModel = this,
                                onSuccess = { optional ->
                                    optional.value?.let { userDetails ->
                                        state = state.copy(userLoginDetails = userDetails)
                                    }
                                }
                        )
                )
                .addTo(disposables)
    }

    private fun getCustomerSingle() {
        // Runs without posting progress. The safe cast stores null when the returned customer is
        // not an OmvCustomerDetails, and every switch handler then does nothing. It is also called
        // after a failed edit to replace the locally mutated permissions.
        memberUseCase.getCustomerSingle()
                .subscribeWith(
                        ViewModelSingleObserver(
                                viewModel = this,
                                shouldPostProgress = false,
                                onSuccess = { customer ->
                                    state = state.copy(customerDetails = customer as? OmvMemberDataContract.OmvCustomerDetails)
                                }
                        )
                )
                .addTo(disposables)
    }

    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
                .subscribeWith(
                        ViewModelCompletableObserver(
                                viewModel = this
                        )
                )
                .addTo(disposables)
    }

    /**
     * For omvCz, segmentation is first set to whether adverts differs from value, and then the
     * generic branch below also runs. For omvRo and omvBg, turning the flag on only marks the
     * change and does not send anything. The opposite case clears a wider set of flags and sends
     * immediately.
     */
    override fun onNewsletterPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (flavor == "omvCz") {
                permissions.segmentation = permissions.adverts != value
            }
            if (flavor == "omvRo") {
                // Example: adverts=false, value=true sets post, phone and adverts to true and
                // marks the change, without calling editCustomer. When adverts already equals
                // value, all six channel flags are set to !value and sent.
                if (permissions.adverts != value) {
                    permissions.post = value
                    permissions.phone = value
                    permissions.adverts = value
                    setPermissionChanged(true)
                } else {
                    permissions.post = !value
                    permissions.email = !value
                    permissions.sms = !value
                    permissions.push = !value
                    permissions.phone = !value
                    permissions.adverts = !value
                    setPermissionChanged(false)
                    editCustomer()
                }
            } else if (flavor == "omvBg") {
                // Here only adverts follows value when it differs. Otherwise email, sms, push and
                // adverts are set to !value, and post and phone are left unchanged.
                if (permissions.adverts != value) {
                    permissions.adverts = value
                    setPermissionChanged(true)
                } else {
                    permissions.email = !value
                    permissions.sms = !value
                    permissions.push = !value
                    permissions.adverts = !value
                    setPermissionChanged(false)
                    editCustomer()
                }
            } else {
                // Generic flavors always send. Example: adverts=false, value=true sets all six
                // flags to true. adverts=true, value=true sets all six to false.
                if (permissions.adverts != value) {
                    permissions.post = value
                    permissions.email = value
                    permissions.sms = value
                    permissions.push = value
                    permissions.phone = value
                    permissions.adverts = value
                    editCustomer()
                } else {
                    permissions.post = !value
                    permissions.email = !value
                    permissions.sms = !value
                    permissions.push = !value
                    permissions.phone = !value
                    permissions.adverts = !value
                    editCustomer()
                }
            }
        }
    }

    override fun onBiometricPermissionSwitched(value: Boolean) {
        // Acts only when switching off a value that differs from state. A switch to true is
        // ignored here, so nothing is persisted for it.
        if (state.userBiometricPermission != value && !value) {
            setUserBiometricPermission(value)
        }
    }

    override fun onSmsPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.sms != value) {
                permissions.sms = value
                // Turning SMS on also turns adverts on, and phone unless the flavor is omvBg. It
                // turns segmentation on for omvCz and post for omvRo.
                if (value) {
                    permissions.adverts = true
                    if (flavor != "omvBg") permissions.phone = true
                    if (flavor == "omvCz") permissions.segmentation = true
                    else if(flavor == "omvRo") {
                        permissions.post = true
                    }
                    setPermissionChanged(false)
                } else {
                    when {
                        // In flavors other than omvRo and omvBg, adverts, segmentation and phone
                        // are cleared only when email, push and post are all off too. Example:
                        // email=true keeps adverts on.
                        !permissions.email && !permissions.push && !permissions.post &&
                                flavor != "omvRo" && flavor != "omvBg" -> {
                            permissions.adverts = false
                            permissions.segmentation = false
                            permissions.phone = false
                        }
                        else -> {
                            // omvRo clears adverts, phone and post only when email, push and
                            // segmentation are all off. omvBg clears adverts alone when email and
                            // push are off.
                            if(!permissions.email && !permissions.push && !permissions.segmentation!! && flavor == "omvRo") {
                                permissions.adverts = false
                                permissions.phone = false
                                permissions.post = false
                            } else if(!permissions.email && !permissions.push && flavor == "omvBg") {
                                    permissions.adverts = false
                            }
                        }
                    }
                }
                // Sends for both directions once sms has changed, including cases where no linked
                // flag moved.
                editCustomer()
            }
        }
    }

    override fun onEmailPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.email != value) {
                permissions.email = value
                // The email switch follows the same linking rules as the SMS switch, with sms in
                // place of email in the checks that decide whether adverts must go off.
                if (value) {
                    permissions.adverts = true
                    if (flavor != "omvBg") permissions.phone = true
                    if (flavor == "omvCz") permissions.segmentation = true
                    else if(flavor == "omvRo") {
                        permissions.post = true
                    }
                    setPermissionChanged(false)
                } else {
                    when {
                        // Only omvRo and omvBg fall through to the else branch. Other flavors that
                        // still have sms, push or post on keep their linked flags unchanged.
                        !permissions.sms && !permissions.push && !permissions.post &&
                                flavor != "omvRo" && flavor != "omvBg" -> {
                            permissions.adverts = false
                            permissions.segmentation = false
                            permissions.phone = false
                        }
                        else -> {
                            if(!permissions.sms && !permissions.push && !permissions.segmentation!! && flavor == "omvRo") {
                                permissions.adverts = false
                                permissions.phone = false
                                permissions.post = false
                            } else if(!permissions.sms && !permissions.push && flavor == "omvBg") {
                                    permissions.adverts = false
                            }
                        }
                    }
                }
                editCustomer()
            }
        }
    }

    /**
     * Facebook consent has no linked flags and no flavor rules. A change is sent as it is.
     */
    override fun onFacebookPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.facebook != value) {
                permissions.facebook = value
                editCustomer()
            }
        }
    }

    override fun onPostPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.post != value) {
                permissions.post = value
                // Unlike the other channels, turning post on always sets phone, including for
                // omvBg, and never marks isPermissionChanged.
                if (value) {
                    permissions.adverts = true
                    permissions.phone = true
                    if (flavor == "omvCz") permissions.segmentation = true
                } else {
                    // For omvRo, turning post off never clears linked flags. For the other
                    // flavors, adverts, segmentation and phone are cleared once email, sms and
                    // push are all off.
                    if (!permissions.email && !permissions.sms && !permissions.push && flavor != "omvRo") {
                        permissions.adverts = false
                        permissions.segmentation = false
                        permissions.phone = false
                    }
                }
                editCustomer()
            }
        }
    }

    /**
     * Profiling maps to the segmentation flag. It is sent without touching adverts or other
     * channels.
     */
    override fun onProfilingPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.segmentation != value) {
                permissions.segmentation = value
                editCustomer()
            }
        }
    }

    /**
     * Push consent for the loyalty messages follows the same linking rules as SMS and email, with
     * sms and email checked.
     */
    override fun onClmNotificationPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let { permissions ->
            if (permissions.push != value) {
                permissions.push = value
                if (value) {
                    permissions.adverts = true
                    if (flavor != "omvBg") permissions.phone = true
                    if (flavor == "omvCz") permissions.segmentation = true
                    else if(flavor == "omvRo") {
                        permissions.post = true
                    }
                    setPermissionChanged(false)
                } else {
                    when {
                        !permissions.sms && !permissions.email && !permissions.post &&
                                flavor != "omvRo" && flavor != "omvBg" -> {
                            permissions.adverts = false
                            permissions.segmentation = false
                            permissions.phone = false
                        }
                        else -> {
                            if(!permissions.sms && !permissions.email && !permissions.segmentation!! && flavor == "omvRo") {
                                permissions.adverts = false
                                permissions.post = false
                                permissions.phone = false
                            } else if(!permissions.sms && !permissions.email && flavor == "omvBg") {
                                permissions.adverts = false
                            }
                        }
                    }
                }
                editCustomer()
            }
        }
    }

    override fun getUserBiometricPermission() {
        // Kotlin's toBoolean gives true only for "true" ignoring case, so any other stored text
        // becomes false. A missing preference leaves userBiometricPermission null.
        val userBiometricPermission = parameterUseCase.getLocalPreference("USER_BIOMETRIC_PERMISSION")?.toBoolean()
        state = state.copy(userBiometricPermission = userBiometricPermission)
    }

    override fun getPushPermission() {
        // Reports whether notifications are enabled for the whole app, not the customer's push
        // consent flag.
        if (NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled()) {
            state = state.copy(pushPermission = true)
        } else {
            state = state.copy(pushPermission = false)
        }
    }

    override fun getGeoPermission() {
        // Only ACCESS_FINE_LOCATION is checked. A coarse-only grant is reported as false.
        if (ContextCompat.checkSelfPermission(getApplication<Application>(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state = state.copy(geoPermission = true)
        } else {
            state = state.copy(geoPermission = false)
        }
    }

    override fun getCameraPermission() {
        if (ContextCompat.checkSelfPermission(getApplication<Application>(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            state = state.copy(cameraPermission = true)
        } else {
            state = state.copy(cameraPermission = false)
        }
    }

    /**
     * Every switch handler ends here after mutating permissions in place. The channel chosen below
     * is written into the same customer object before the whole record is sent.
     */
    private fun editCustomer() {
        // Preferred channel: "E" when e-mail is allowed, otherwise "P" when SMS is allowed
        if (state.customerDetails != null) {
            val permissions = state.customerDetails?.permissions
            if (permissions?.email == true) {
                state.customerDetails!!.preferredChannel = "E"
            } else {
                // An empty channel is stored when neither e-mail nor SMS is allowed, and also when
                // the email flag is not a definite false.
                if (state.customerDetails?.permissions?.email == false)
                    if (state.customerDetails?.permissions?.sms == true) {
                        state.customerDetails!!.preferredChannel = "P"
                    } else {
                        state.customerDetails!!.preferredChannel = ""
                    }
                else state.customerDetails!!.preferredChannel = ""
            }
        }
        // When customerDetails is null, the channel step is skipped, but the use case is still
        // called with null.
        memberUseCase.editCustomer(state.customerDetails)
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    // Progress is turned off both here and in onComplete, so the spinner ends on
                    // either outcome.
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        state = state.copy(showProgress = false)
                    }

                    override fun onError(throwable: Throwable) {
                        when (throwable) {
                            is ApiError -> {
                                // Prefers the first violation's message and falls back to the
                                // exception message. An empty string is posted when both are null.
                                val text = throwable.violations?.getOrNull(0)?.message
                                        ?: throwable.message
                                postEvent(ErrorResult(text.orEmpty()))
                            }
                            is CompositeException -> {
                                // For a composite error, the first inner ApiError is reported if
                                // it is first in the list. Otherwise the composite itself is
                                // posted.
                                val error: Throwable = throwable.exceptions.firstOrNull() as? ApiError ?: throwable
                                postEvent(ErrorResult(error))
                            }
                            else -> postEvent(ErrorResult(throwable))
                        }
                        // Reloads the customer so the screen drops the in-memory flag changes that
                        // the server did not accept.
                        getCustomerSingle()
                    }
                })
                .addTo(disposables)
    }

    private fun setUserBiometricPermission(value: Boolean) {
        // State changes only inside the success callback, so userBiometricPermission reflects a
        // value that has actually been stored.
        parameterUseCase.setLocalPreference(key = "USER_BIOMETRIC_PERMISSION", value = value.toString(), success = {
            state = state.copy(userBiometricPermission = value)
        })
    }

    private fun setPermissionChanged(value: Boolean) {
        // Writes the flag on the current state object in place instead of assigning a copied state
        // through state.
        state.isPermissionChanged = value
    }
}
