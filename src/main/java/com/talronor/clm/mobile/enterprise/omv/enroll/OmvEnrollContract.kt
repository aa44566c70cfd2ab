/*
 * Declares the enrollment screen's contract: a view state, view and presenter callbacks,
 * navigation routes, RxJava use-case, repository and view-model interfaces, a confirmation screen
 * pair, and string keys for form fields. The view state holds input patterns, dictionaries, the
 * five consent switches and the collected form values. The view model is typed on that state, and
 * the presenter exposes it through getState. Use case and repository declare matching verify and
 * enroll calls with the same request types.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable
import java.util.Date

interface OmvEnrollContract {

    /**
     * Every field has a default, so OmvEnrollViewState() is an empty state: empty lists and map,
     * null patterns and age, and all five switches false. As a data class it is compared by value
     * and updated via copy.
     */
    data class OmvEnrollViewState(
        val emailPattern: String? = null,
        val phonePattern: String? = null,
        val postalPattern: String? = null,
        var userWithLoyaltyCard: Boolean? = false,
        val minimalAge: String? = null,
        val titles: List<Dictionary> = listOf(),
        val areaNumbers: List<Dictionary> = listOf(),
        val smsSwitched: Boolean = false,
        val phoneSwitched: Boolean = false,
        val profilingSwitched: Boolean = false,
        val pushSwitched: Boolean = false,
        val emailSwitched: Boolean = false,
        val verificationData: List<OmvEnrollDataContract.OmvVerificationData> = listOf(),
        val countries: List<Dictionary> = listOf(),
        val passwordPolicies: List<PasswordPolicy> = listOf(),
        val enrollData: MutableMap<String, String> = mutableMapOf(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null,
    ) : BaseViewModel.ApplicationViewState

    /**
     * Extends the shared enrollment view with per-field error display keyed by string id, a
     * progress indicator, scrolling to a failing field and date helpers.
     */
    interface OmvEnrollView : EnrollContract.EnrollView {
        fun showPasswordLabel()
        fun hidePasswordLabel()
        fun showSalutationError()
        fun hideSalutationError()
        fun showEditTextError(id: String, error: String)
        fun showOmvEditTextError(id: String, error: String)
        fun showCheckBoxError(id: String, error: String)
        fun showSpinnerError(id: String, error: String)
        fun lockEnrollButton()
        fun hideEditTextError(id: String)
        fun hideOmvEditTextError(id: String)
        fun getViewPagerPage(): Int
        fun setNewCardNumber(newCardNumber: String)
        fun showProgress()
        fun hideProgress()
        fun scrollToErrorField(tag: String)
        /**
         * Looks up a field by tag on the given pager page. The nullable return means callers must
         * handle a tag that is not on that page.
         */
        fun getViewFromPageById(tag: String, page: Int): View?
        fun getDateFromString(value: String?): Date?
        fun parseAndFormatDate(value: String): String?
    }

    /**
     * Being Serializable, a route can travel through a Bundle or Intent. A plain object read back
     * from serialized form can be a separate instance, so an is check matches it where identity
     * comparison may not.
     */
    sealed class EnrollRoutes : Serializable {
        object TERMS_ROUTE : EnrollRoutes()
        object LOGIN_ROUTE : EnrollRoutes()
        object ENROLL_SUCCESS_ROUTE : EnrollRoutes()
        object ENROLL_PRIVACY_POLICY_ROUTE : EnrollRoutes()
        object ENROLL_CONSENT_ROUTE : EnrollRoutes()
        object ENROLL_DATA_PROTECTION_ROUTE : EnrollRoutes()
    }

    /**
     * Adds to the shared enrollment presenter navigation to the terms, consent and privacy
     * screens, scanner start, social login clicks, birth-date checking, and one setter for each
     * consent switch in the view state.
     */
    interface OmvEnrollPresenter : EnrollContract.EnrollPresenter {
        fun showTermsAndConditions()
        fun showConsent()
        fun showPrivacyPolicy()
        fun startScanner()
        fun showPermissionIfNeededOrShowScanner()
        fun cancelEnrollment()
        /**
         * This returns a nullable value, unlike the view model's method of the same name, which
         * returns a non-null String, so callers here must handle null.
         */
        fun getHouseholdInvitationToken(): String?
        fun saveEnrollData(tag: String, value: String)
        fun onGoogleClick()
        fun onFacebookClick()
        fun checkBirthDate(text: String)
        fun getState(): OmvEnrollViewState
        fun setPhonePermission(switched: Boolean)
        fun setProfilingPermission(switched: Boolean)
        fun setPushPermission(switched: Boolean)
        fun setEmailPermission(switched: Boolean)
        fun setSmsPermission(switched: Boolean)

    }

    /**
     * Each action returns a Completable, which signals only completion or an error. Verification
     * data is the one Observable stream and can emit more than once. Its refresh is named
     * updateVerificationData rather than the repository's fetchVerificationData.
     */
    interface OmvEnrollUseCase : Architecture.UseCase {
        fun getVerificationData(): Observable<List<OmvEnrollDataContract.OmvVerificationData>>
        fun updateVerificationData(): Completable
        fun verifyPromoterIdentifier(request: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable
        fun enroll(request: OmvEnrollDataContract.Request.OmvEnrollData): Completable
        fun verifyIdentifier(request: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable
        fun verifyEmail(request: OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData): Completable
    }

    /**
     * Declares the same verify and enroll calls as the use case, with fetchVerificationData as the
     * refresh counterpart to the verification stream.
     */
    interface OmvEnrollRepository : Architecture.LocalRepository {
        fun getVerificationData(): Observable<List<OmvEnrollDataContract.OmvVerificationData>>
        fun fetchVerificationData(): Completable
        fun verifyPromoterIdentifier(request: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable
        fun enroll(request: OmvEnrollDataContract.Request.OmvEnrollData): Completable
        fun verifyIdentifier(request: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable
        fun verifyEmail(request: OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData): Completable
    }

    /**
     * Typed on OmvEnrollViewState. Unlike the use case, its calls return Unit, so any outcome has
     * to be observed some other way than a return value.
     */
    interface OmvEnrollViewModel : Architecture.ViewModel<OmvEnrollViewState> {
        fun socialPreEnroll(token: String)
        fun verifyEmail(email: String)
        fun getHouseholdInvitationToken(): String
        fun enroll(request: OmvEnrollDataContract.Request.OmvEnrollData)
        fun saveEnrollData(tag: String, value: String)
        fun setPhonePermission(switched: Boolean)
        fun setProfilingPermission(switched: Boolean)
        fun setPushPermission(switched: Boolean)
        fun setEmailPermission(switched: Boolean)
        fun setSmsPermission(switched: Boolean)
    }

    /**
     * The confirmation screen exposes only its continue button, as an Observable<Any> whose values
     * carry no typed data. Its presenter adds nothing beyond the base presenter.
     */
    interface OmvEnrollConfirmationView : Architecture.Screen<OmvEnrollConfirmationPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvEnrollConfirmationPresenter : Architecture.Presenter

    /**
     * These are string keys for form fields. FIELD_POSTAL_CODE holds "zipCode" and FIELD_HOUSE
     * holds "houseNo", so a key can differ from its constant's name.
     */
    companion object {
        const val FIELD_TITLE = "title"
        const val FIELD_FIRST_NAME = "firstName"
        const val FIELD_LAST_NAME = "lastName"
        const val FIELD_BIRTH_DATE = "birthDate"
        const val FIELD_IDENTIFIER_NO = "identifierNo"
        const val FIELD_PHONE = "phone"
        const val FIELD_MOBILE = "mobile"
        const val FIELD_FAX = "fax"
        const val FIELD_COUNTRY = "country"
        const val FIELD_CITY = "city"
        const val FIELD_REGION = "region"
        const val FIELD_POSTAL_CODE = "zipCode"
        const val FIELD_STREET = "street"
        const val FIELD_HOUSE = "houseNo"
        const val FIELD_APARTMENT_NUMBER = "apartmentNumber"
        const val FIELD_ADDITIONAL_INFO = "additionalInfo"
        const val FIELD_EMAIL = "email"
        const val FIELD_LOGIN = "login"
        const val FIELD_PASSWORD = "password"
        const val FIELD_PROMOTION_CODE = "promotionCode"
    }
}
