/*
 * Declares the contract for the member feature: nested interfaces for each screen, presenter and
 * view model, the use case and the repository, plus the view-state data classes, routes and shared
 * constants they exchange. Each view exposes user actions as RxJava `Observable` streams and
 * receives a whole state object through `render`, while the matching view model is typed to that
 * same state class. The use case and repository declare largely parallel customer operations
 * (fetch, edit, photo, password, identifier, terms), returning `Completable`, `Single` or
 * `Observable` so callers choose the schedulers and subscribe to run them.
 */
package com.talronor.clm.mobileapp.member

import android.net.Uri
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl
import com.talronor.clm.mobileapp.member.presentation.HeaderMyAccountImageBehavior
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface MemberContract {

    /**
     * Header screen: the two click streams are typed `Observable<Any>` because only the fact that
     * an emission happened matters, not its payload.
     */
    interface MemberHeaderView : Architecture.Screen<MemberHeaderPresenter>, BaseView {
        fun render(state: MemberHeaderViewState)

        fun accountDetailsPressed(): Observable<Any>

        fun virtualCardPressed(): Observable<Any>
    }

    interface MemberHeaderPresenter : Architecture.Presenter
    interface MemberHeaderViewModel : Architecture.ViewModel<MemberHeaderViewState>
    interface MemberUseCase : Architecture.UseCase {

        /**
         * The customer is wrapped in `ClmOptional` so the stream can report "no customer" as an
         * emitted value, since RxJava 2 does not allow null emissions.
         */
        fun getCustomer(): Observable<ClmOptional<CustomerDetails>>

        fun updateCustomer(forceUpdate: Boolean = false): Completable
        fun getCustomerSingle(): Single<CustomerDetails>
        fun getPermissions(): Single<Permissions>

        /**
         * With four overloads, a call `editCustomer(details)` with a non-null `CustomerDetails`
         * resolves to this one. It needs fewer defaulted arguments than the nullable variant
         * below, and Kotlin prefers that; passing `null` selects the nullable overload instead.
         */
        fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean = false): Completable
        fun editCustomer(firebaseToken: FirebaseToken): Completable
        fun editCustomer(customerDetails: CustomerDetails?, attribute: Attribute? = null, isEditTerms: Boolean? = false): Completable
        fun editCustomer(permissions: Permissions): Completable

        fun deleteCustomerPhoto(): Completable
        fun deleteCustomerDetailsCompletable(): Completable
        /**
         * Returns `Unit` rather than a `Completable`, so it runs when called instead of on
         * subscription, unlike `deleteCustomerDetailsCompletable`.
         */
        fun deleteCustomerDetails()

        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        /**
         * Yields the raw `ResponseBody`, leaving decoding of the image bytes to the caller.
         */
        fun updateAvatar(): Single<ResponseBody>

        fun changeResetPassword(changePassword: ChangeResetPassword): Completable
        fun changePassword(changePassword: ChangePassword): Completable

        fun requestIdentifier(identifierType: String?): Completable
        fun requestIdentifier(identifierNo: String?, identifierType: String?): Completable
        fun setTermsAccepted(): Completable

        fun saveAttribute(profileAttribute: Attribute?, value: String): Completable

        /**
         * Default body: implementers that do not override it emit exactly one `Balance` whose
         * `balance` is an empty string and whose `currencySymbol` falls back to its empty default.
         */
        fun getMainBalance(): Observable<Balance> = Observable.just(Balance(""))
    }

    /**
     * Combines remote operations with local storage, so some methods, such as `saveLocalCustomer`
     * and `deleteCustomerDetails`, act locally while `deleteCustomerDetailsRemote` acts on the
     * server.
     */
    interface MemberRepository : Architecture.Repository, Architecture.LocalRepository {

        fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>>
        fun getCustomerDetailsSingle(): Single<CustomerDetails>
        fun getAvatar(): Single<ResponseBody>

        fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean): Completable
        /**
         * A call with only `CustomerDetails` lands here, because the overload above has no default
         * for `isUpdateAvatar`.
         */
        fun editCustomer(customerDetails: CustomerDetails, attribute: Attribute? = null, permissions: Permissions? = null): Completable

        fun editCustomer(firebaseToken: FirebaseToken): Completable

        fun updateCustomerDetails(isUpdateAvatar: Boolean = false): Completable
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable

        /**
         * `saveLocalCustomer(details)` with one argument picks this `Completable` version over the
         * `Unit` overload below, since this one needs no defaulted parameter.
         */
        fun saveLocalCustomer(customerDetails: CustomerDetails): Completable

        /**
         * Synchronous counterpart: it returns nothing, so the work happens during the call itself.
         */
        fun saveLocalCustomer(customerDetails: CustomerDetails, attribute: Attribute? = null)

        fun changeResetPassword(changePassword: ChangeResetPassword): Completable
        fun changePassword(changePassword: ChangePassword): Completable

        fun requestIdentifier(identifierType: String?): Completable
        fun requestIdentifier(identifierNo: String?, identifierType: String?): Completable
        fun setTermsAccepted(): Completable

        fun deleteCustomerDetails()
        fun deleteCustomerDetailsRemote(): Completable
    }


    interface MyAccountView : Architecture.Screen<MyAccountPresenter>, BaseView {
        fun initList()
        fun render(state: MyAccountViewState)
        fun customerPicturePressed(): Observable<Any>
        fun dialogPictureBtnPressed(): Observable<Any>
    }

    interface MyAccountPresenter : Architecture.Presenter {
        fun onLogout()
        fun backToMenu()
        fun showErrorDialog(errorMessage: String)
        fun goToSettings()
        /**
         * `dynamicAttribute` is nullable but defaults to an empty string, so implementations can
         * receive either null or "".
         */
        fun onItemClick(tag: MyAccoundDetailsRecordTag, dynamicAttribute: String? = "")
        fun onAddAddressClicked()
        fun onChangePasswordClicked()
        fun termsAndConditionsChecked(isChecked: Boolean, name: String)
        fun biometricChecked(checked: Boolean)
        /**
         * Unlike `onItemClick`, the tag may be null here, and the caller passes the `authLogin`
         * flag explicitly.
         */
        fun actionClick(tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?, authLogin: Boolean)
        /**
         * The upload is passed in as an unsubscribed `Completable`, so the receiver decides when
         * it runs, and whether it runs at all.
         */
        fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable)
        fun dismissDialogPicture()
        fun sendAvatar(uri: Uri?)
        fun savePositionImage(expanded: Boolean, behavior: HeaderMyAccountImageBehavior)
    }

    interface MyAccountViewModel : Architecture.ViewModel<MyAccountViewState> {
        fun updateCustomer()
        fun showErrorDialog(errorMessage: String)
        fun onEditTerms(isChecked: Boolean, name: String)
        fun setBiometric(checked: Boolean)
        fun savePositionImage(expanded: Boolean, behavior: HeaderMyAccountImageBehavior)
        fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable)
        fun showPictureDialog(isShow : Boolean)
        fun sendAvatar(uri: Uri?)
        fun onEditCustomer()
    }

    interface EditCustomerView : Architecture.Screen<EditCustomerPresenter>, BaseView {
        fun sendPressed(): Observable<Any>
        fun render(state: EditCustomerViewState)

    }

    interface EditCustomerPresenter : Architecture.Presenter {
        fun setValueAttribute(profileAttribute: Attribute?, value: String)
    }

    interface EditCustomerViewModel : Architecture.ViewModel<EditCustomerViewState> {
        fun onEditCustomer()
        val route: String
        fun setValueAttribute(profileAttribute: Attribute?, value: String)
    }

    interface ChangePasswordView : Architecture.Screen<ChangePasswordPresenter>, BaseView {

        fun render(state: ChangePasswordViewState)

        fun oldPasswordChanged(): Observable<String>
        fun newPasswordChanged(): Observable<String>
        fun confirmNewPasswordChanged(): Observable<String>
        fun onChangePasswordPressed(): Observable<Any>
    }

    interface ChangePasswordPresenter : Architecture.Presenter
    interface ChangePasswordViewModel : Architecture.ViewModel<ChangePasswordViewState> {
        fun onChangePassword()
        fun oldPasswordChanged(it: String)
        fun newPasswordChanged(it: String)
        fun confirmNewPasswordChanged(it: String)
    }

    /**
     * `isShowMore` starts as true, while every other field starts as null until customer and tier
     * data arrive.
     */
    data class MemberHeaderViewState(
        val customerDetails: CustomerDetails? = null,
        val customerTier: TierContract.Tier? = null,
        val nextTier: TierContract.Tier? = null,
        val isShowMore: Boolean = true
    )

    /**
     * Fields declared `var` can be changed on an existing instance, whereas `val` fields change
     * only through `copy()`. `startX`, `startY`, `endX` and `endY` stay null until set, and
     * `expanded` starts true.
     */
    data class MyAccountViewState(
        val customerDetails: CustomerDetails? = null,
        val authLogin: Parameter? = null,
        val attributes: List<Attribute>? = null,
        override val stateNetwork: String = "",
        val showPictureDialog: Boolean = false,
        override val stateSync: String = "",
        var isAvatarReDownload: Boolean = false,
        var genderList: List<Dictionary> = listOf(),
        var isAuthPhoneNumber: Boolean = false,
        var isSupportBiometric: Boolean = false,
        var useBiometric: String? = null,
        var expanded: Boolean = true,
        var startX: Float? = null,
        var startY: Float? = null,
        var endX: Float? = null,
        var endY: Float? = null,
        var langCode: String? = null
    ): BaseViewModel.ApplicationViewState

    /**
     * Defaults describe a fresh form: a minimal age of 18, a birthday state of `VALID`, and empty
     * dictionary lists until they are loaded. `isLanguageChange` and `isTermsChange` are nullable,
     * so null is a third possible value besides true and false.
     */
    data class EditCustomerViewState(
        var customerDetails: CustomerDetails? = null,
        var route:String = "",
        var attributes: List<Attribute> = listOf(),
        var isFinishEdit: Boolean = false,
        var isFinishEditDialog: Boolean = false,
        var customerMinimalAge: Int = 18,
        var isAgeRequired : Boolean = false,
        var birthdayValidationState: BirthdayValidationState = BirthdayValidationState.VALID,
        var genderList: List<Dictionary> = listOf(),
        var languageList: List<Dictionary> = listOf(),
        var titlesList: List<Dictionary> = listOf(),
        var prefixList: List<Dictionary> = listOf(),
        var communicationChannels: List<Dictionary> = listOf(),
        var isLanguageChange: Boolean? = false,
        var isTermsChange: Boolean? = false,
        var defaultLanguage: String? = null,
        var isShowDialog: Boolean = false,
        var sendAttribute: Attribute? = null,
        val blackListDomain: List<String> = listOf(),
        override val stateNetwork: String = "",
        override val stateSync: String = "",
    ) : BaseViewModel.ApplicationViewState

    /**
     * Holds the raw text of the three password fields alongside a `ChangePassword` model that
     * starts as a default instance. `passwordPolicyList` starts empty until policies are supplied.
     */
    data class ChangePasswordViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val changePassword : ChangePassword = ChangePassword(),
        var showDialog: Boolean = false,
        val isSuccessChangePassword: Boolean = false,
        val textDialog: String = "",
        val oldPassword: String = "",
        val newPassword: String = "",
        val confirmNewPassword: String = "",
        val isResetPassword: Boolean = false,
        val passwordPolicyList: List<PasswordPolicy> = listOf(),
    ) : BaseViewModel.ApplicationViewState

    /**
     * Pairs an integer `titleRes` with the `Fragment` shown under that tab; `CustomerDetailsTabs`
     * keeps them in list order.
     */
    data class CustomerTab(
            val titleRes: Int,
            val view: Fragment)

    data class CustomerDetailsTabs(
        val fragmentsWithTitles: List<CustomerTab>
    )

    /**
     * `balance` is kept as a `String`, so it is displayed as given and not computed here.
     */
    data class Balance(
            val balance: String,
            val currencySymbol: String = ""
    )

    interface RequestIdentifierView : Architecture.Screen<RequestIdentifierPresenter>, BaseView {

        fun render(state: RequestIdentifierViewState)

        fun requestIdentifierClicks() : Observable<Any>
    }

    interface RequestIdentifierPresenter : Architecture.Presenter

    interface RequestIdentifierViewModel : Architecture.ViewModel<RequestIdentifierViewState> {
        fun requestIdentifier()
    }

    /**
     * `identifierType` starts as a fixed code, can be replaced, and may be null.
     */
    data class RequestIdentifierViewState(
        var isSuccess : Boolean = false,
        var identifierType: String? = "MVC",
        override val stateNetwork: String = "",
        override val stateSync: String = "",
    ) : BaseViewModel.ApplicationViewState



    /**
     * The constructor is private, so only the objects nested in this class can extend it, which
     * makes the set of routes closed. Ten of them carry a record tag. `ADD_ADDRESS_ROUTE`,
     * `LOGOUT_ROUTE`, `CHANGE_PASSWORD_ROUTE` and `SETTINGS_ROUTE` leave `routeDetails` null.
     * Being `Serializable` lets a route be placed in an Android `Bundle` or `Intent`.
     */
    abstract class MyAccountRoute private constructor(val routeDetails: MyAccoundDetailsRecordTag? = null, dynamicAttribute: String = "") :
        Serializable {
        object ADD_ADDRESS_ROUTE : MyAccountRoute()
        object LOGOUT_ROUTE : MyAccountRoute()
        object CHANGE_PASSWORD_ROUTE : MyAccountRoute()
        object GENDER_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.GENDER)
        object BIRTHDAY_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.BIRTHDAY)
        object USERNAME_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.USERNAME)
        object FULLNAME_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.FULL_NAME)
        object CHANGE_EMAIL_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.CHANGE_EMAIL)
        object PHONE_NUMBER_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.PHONE_NUMBER)
        object CHOOSE_PICTURE_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.CHOOSE_PICTURE)
        object SALUTION_TYPE_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.SALUTATION_TYPE)
        object REQUEST_IDENTIFIER_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.REQUEST_IDENTIFIER)
        object TERMS_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.TERMS)
        object SETTINGS_ROUTE : MyAccountRoute()
    }

    /**
     * Points are held as a `Long`. `mainBalance` defaults to false, so only entries that set it
     * explicitly are marked as the main one.
     */
    data class MemberBalance(
        val pointType: String,
        val pointTypeName: String,
        val points: Long,
        val mainBalance: Boolean = false
    )

    /**
     * `EMPTY` is kept apart from `INVALID`, so a missing birthday can be treated differently from
     * a malformed one, for example when `isAgeRequired` is set.
     */
    enum class BirthdayValidationState() {
        VALID,
        INVALID,
        EMPTY
    }
    /**
     * Plain `val` properties rather than `const`, so they are read through the companion object at
     * runtime.
     */
    companion object {
        val LOGIN = "memberlogin"
        val DICTIONARY_TITLES = "TITLES"
        val MOBILE_VIRTUAL_CARD_TYPE_CODE = " MOBILE_VIRTUAL_CARD_TYPE_CODE"
        val Identifier_Type = " Identifier_Type"
        val UPDATE_BALANCE_FORCED ="UPDATE_BALANCE_FORCED"
        val UPDATE_IDENTIFIERS_FORCED ="UPDATE_IDENTIFIERS_FORCED_USECASE"

        /**
         * A single shared default `CustomerDetailsImpl` instance, which lets callers detect the
         * "no customer" case by reference comparison.
         */
        val NO_CUSTOMER: CustomerDetails = CustomerDetailsImpl()

        val MEMBER_TAG = "MEMBER_TAG"

        /**
         * Tag strings that identify the consent entries; code comparing against them must use
         * these exact values.
         */
        val TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS_TAG"
        val GDPR_PROFILING = "GDPR_PROFILING_TAG"
        val GDPR_PROCESSING = "GDPR_PROCESSING_TAG"
    }
}
