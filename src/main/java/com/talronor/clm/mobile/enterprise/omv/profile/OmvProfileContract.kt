/*
 * Declares the contracts for four profile screens: the profile summary, profile editing,
 * permission settings and a password confirmation step for biometric permission. Each screen has a
 * View that draws a state object, a Presenter that receives screen actions, and a ViewModel built
 * on Architecture.ViewModel with that screen's state type. The edit-profile and biometric views
 * hand out RxJava Observables of typed text and button presses for other code to subscribe to.
 * Every state class implements BaseViewModel.ApplicationViewState, so each carries stateNetwork
 * and stateSync strings, empty by default. The companion object holds string codes shared by every
 * implementer.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

import android.net.Uri
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

/**
 * Only groups nested types and constants and is never implemented itself, so each implementing
 * class names the inner interface it fulfils.
 */
interface OmvProfileContract {
    interface OmvProfileView : Architecture.Screen<OmvProfilePresenter>, BaseView {
        fun render(state: OmvProfileViewState)
    }

    interface OmvProfilePresenter : Architecture.Presenter {
        fun onCheckBenefitsClicked()
        fun onEditProfileClick()
        fun onChangePasswordClicked()
        fun onDeleteAccountClicked()
        fun onPermissionClick()
    }

    /**
     * updateCustomer, getBalance and updateBalance return Unit, so their results reach the view
     * only through new OmvProfileViewState instances.
     */
    interface OmvProfileViewModel : Architecture.ViewModel<OmvProfileViewState> {
        /**
         * A Kotlin override may not redeclare a default value, so a call through this interface
         * without an argument always passes false, whatever the implementing class declares.
         */
        fun updateCustomer(forceUpdate: Boolean = false)
        fun onDeleteAccountClicked()
        fun getBalance()
        fun updateBalance()
    }

    /**
     * customerDetails and logouted are var, so they can change on an instance that has already
     * been rendered, and equals and hashCode change with them. With all defaults the state is
     * empty: no tier, zero points, zero account id and empty name, initials, balances and
     * trackers.
     */
    data class OmvProfileViewState(
        var customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        var logouted: Boolean = false,
        val showChangePasswordTab: Boolean = true,
        val showProgress: Boolean = false,
        val balances: List<OmvBalanceDataContract.OmvBalance> = listOf(),
        val tierCode: String? = null,
        val mainPointsBalance: Long = 0,
        val firstName: String = "",
        val lastName: String? = null,
        val accountId: Long = 0,
        val initials: String = "",
        val trackers: List<OmvStampDataContract.OmvProgressTracker> = listOf(),
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Text inputs are Observable<String> streams, while errors are set by matching show and hide
     * calls. Each field needs its hide call once the input is valid, or the old message stays on
     * screen.
     */
    interface OmvEditProfileView : Architecture.Screen<OmvEditProfilePresenter>, BaseView {
        fun render(state: OmvEditProfileViewState)
        fun onCancelPressed(): Observable<Any>
        fun onSavePressed(): Observable<Any>
        fun nameChanged(): Observable<String>
        fun surnameChanged(): Observable<String>
        fun streetNameChanged(): Observable<String>
        fun buildingNumberChanged(): Observable<String>
        fun cityChanged(): Observable<String>
        fun emailChanged(): Observable<String>
        fun phoneChanged(): Observable<String>
        fun birthdayChanged(): Observable<String>
        fun postcodeChanged(): Observable<String>
        fun onChangeAvatarPressed(): Observable<Any>
        fun hideKeyboard()
        fun hideNameError()
        fun hideSurnameError()
        fun hideCountryError()
        fun hideEmailError()
        fun hidePhoneError()
        fun hideBirthDateError()
        fun hideStreetError()
        fun hideHouseError()
        fun hidePostcodeError()
        fun hideCityError()
        fun showEmptyNameError()
        fun showInvalidNameError()
        fun showEmptySurnameError()
        fun showInvalidSurnameError()
        fun showEmptyCountryError()
        fun showEmptyEmailError()
        fun showIncorrectEmailError()
        fun showIncorrectPhoneError()
        fun showEmptyBirthDateError()
        /**
         * The state keeps minimalAge as a nullable String, so a caller must turn it into an Int
         * before passing it here.
         */
        fun showIncorrectBirthDateError(minimalAge: Int)
        fun showEmptyStreetError()
        fun showEmptyHouseError()
        fun showEmptyPostcodeError()
        fun showIncorrectPostcodeError()
        fun showEmptyCityError()
        fun hideEmptySalutationError()
        fun showEmptySalutationError()
        /**
         * Country has no change stream among these view methods, and the presenter's
         * onCountryChanged takes no argument. This getter is the synchronous way to read the
         * selected code, which the view model's onCountryChanged(newCountryCode) takes as text.
         */
        fun getCountrySpinnerCode(): String
        fun requestToolbarFocus()
        /**
         * Takes the avatar as a nullable String, although the view model receives a Uri in
         * onAvatarChanged and the state stores newAvatar as a Uri.
         */
        fun showNewAvatar(newAvatar: String?, customerDetails: OmvMemberDataContract.OmvCustomerDetails?)
    }

    interface OmvEditProfileViewModel : Architecture.ViewModel<OmvEditProfileViewState> {
        /**
         * As on the profile view model, callers through this interface get false unless they pass
         * a value.
         */
        fun updateCustomer(forceUpdate: Boolean = false)
        fun onEditCustomer()
        fun onNameChanged(newName: String)
        fun onSurnameChanged(newSurname: String)
        fun onCountryChanged(newCountryCode: String)
        fun onEmailChanged(newEmail: String)
        fun onPhoneChanged(newPhone: String)
        fun onBirthdayChanged(newBirthday: String)
        fun onTitleChanged(newTitleCode: String)
        fun onStreetNameChanged(newStreetName: String)
        fun onBuildingNumberChanged(newBuildingNumber: String)
        fun onCityChanged(newCity: String)
        fun onPostcodeChanged(newPostcode: String)
        fun onAvatarChanged(uri: Uri)
        fun deleteAvatar()
    }

    interface OmvEditProfilePresenter : Architecture.Presenter {
        fun onEditPressed()
        fun onBackClick()
        fun onCountryChanged()
        fun checkBirthDate(date: String)
        fun onTitleChanged(newTitleCode: String)
    }

    /**
     * titles and countries are nullable, so a null list is told apart from an empty one.
     * newAvatar, deleteAvatar and isCustomerChanged are var and can change in place on an existing
     * instance.
     */
    data class OmvEditProfileViewState(
        var customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        val titles: List<Dictionary>? = null,
        val countries: List<Dictionary>? = null,
        val verificationData: List<OmvEnrollDataContract.OmvVerificationData> = listOf(),
        var newAvatar: Uri? = null,
        var deleteAvatar: Boolean = false,
        val showProgress: Boolean = false,
        var isCustomerChanged: Boolean = false,
        val phonePattern: String? = null,
        val postalPattern: String? = null,
        val minimalAge: String? = null,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Unlike the edit-profile view, this view exposes no event streams. Every toggle reaches the
     * presenter as a direct method call.
     */
    interface OmvPermissionView : Architecture.Screen<OmvPermissionPresenter>, BaseView {
        fun render(state: OmvPermissionViewState)
    }

    /**
     * Consents that the user sets are passed on with the new Boolean value. Geolocation, push and
     * camera have get methods without a value, matching the argument-less presenter calls for
     * those three.
     */
    interface OmvPermissionViewModel : Architecture.ViewModel<OmvPermissionViewState> {
        fun updateCustomer(forceUpdate: Boolean = false)
        fun getUserBiometricPermission()
        fun onBiometricPermissionSwitched(value: Boolean)
        fun onEmailPermissionSwitched(value: Boolean)
        fun onSmsPermissionSwitched(value: Boolean)
        fun onFacebookPermissionSwitched(value: Boolean)
        fun onClmNotificationPermissionSwitched(value: Boolean)
        fun onPostPermissionSwitched(value: Boolean)
        fun getGeoPermission()
        fun getPushPermission()
        fun getCameraPermission()
        fun onNewsletterPermissionSwitched(value: Boolean)
        fun onProfilingPermissionSwitched(value: Boolean)
    }

    interface OmvPermissionPresenter : Architecture.Presenter {
        fun onEmailPermissionSwitched(value: Boolean)
        fun onSmsPermissionSwitched(value: Boolean)
        fun onFacebookPermissionSwitched(value: Boolean)
        fun onClmNotificationPermissionSwitched(value: Boolean)
        fun onPostPermissionSwitched(value: Boolean)
        fun onGeolocationPermissionSwitched()
        fun onNotificationPermissionSwitched()
        fun onCameraPermissionSwitched()
        fun onBiometricPermissionSwitched(value: Boolean)
        fun onNewsletterPermissionSwitched(value: Boolean)
        fun onProfilingPermissionSwitched(value: Boolean)
        fun onBackClick()
        fun showConsent()
    }

    /**
     * Each permission is a nullable Boolean, so null (no value yet) is told apart from an explicit
     * false. isPermissionChanged is var and can change on an existing instance.
     */
    data class OmvPermissionViewState(
        val userBiometricPermission: Boolean? = null,
        var isPermissionChanged: Boolean = false,
        val pushPermission: Boolean? = null,
        val smsPermission: Boolean? = null,
        val facebookPermission: Boolean? = null,
        val emailPermission: Boolean? = null,
        val postPermission: Boolean? = null,
        val geoPermission: Boolean? = null,
        val cameraPermission: Boolean? = null,
        var customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        val userLoginDetails: UserLoginDetails? = null,
        val supportBiometric: Boolean = false,
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface OmvBiometricPermissionView : Architecture.Screen<OmvBiometricPermissionPresenter>, BaseView {
        fun render(state: OmvBiometricPermissionViewState)
        fun passwordChanged(): Observable<String>
        fun confirmPressed(): Observable<Any>
        fun requestToolbarFocus()
        fun hideKeyboard()
        fun hideProgress()
    }

    /**
     * Declares no members of its own. This screen's input arrives through the view's
     * passwordChanged and confirmPressed streams.
     */
    interface OmvBiometricPermissionPresenter : Architecture.Presenter

    interface OmvBiometricPermissionViewModel : Architecture.ViewModel<OmvBiometricPermissionViewState> {
        fun passwordChanged(password: String)
        /**
         * Takes the captcha token as an argument, and the state has its own nullable captchaToken
         * field for a token value.
         */
        fun loginWithCaptcha(token: String)
        fun login()
    }

    /**
     * By default the password is empty, login has not succeeded and no message or internal error
     * is shown.
     */
    data class OmvBiometricPermissionViewState(
        val password: String = "",
        val userLoginDetails: UserLoginDetails? = null,
        val loginSuccessful: Boolean = false,
        val showProgress: Boolean = false,
        val captchaToken: String? = null,
        val message: String? = null,
        val showInternalError: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Tier names are plain strings, the same type as OmvProfileViewState.tierCode, so any
     * comparison between them is exact and case-sensitive.
     */
    companion object {
        const val PLATINUM = "PLATINUM"
        const val BASIC = "BASIC"
        const val GOLD = "GOLD"
        const val MOBILE_TIER_PROGRESS_TRACKER = "MOBILE_TIER_PROGRESS_TRACKER"
    }
}
