/*
 * Drives an enrollment screen. On construction it subscribes to parameter lookups and to
 * verification data, and each result is copied into one field of the immutable view state. User
 * actions either change that state (field values, consent switches) or start use-case calls that
 * post one-shot events: ProgressResult, HideProgressResult, SuccessResult and ErrorResult. Field
 * values live in the mutable enrollData map, which is changed in place and then carried into a new
 * state copy. Every subscription is added to disposables, so all of them end together.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract.OmvEnrollUseCase
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract.OmvEnrollViewState
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract.Request.OmvEnrollData
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData
import com.talronor.clm.mobile.enterprise.omv.social.OmvSocialContract.OmvSocialUseCase
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.social.SocialContract.SocialEnrollResult.SocialEnrollError
import com.talronor.clm.mobileapp.social.SocialContract.SocialEnrollResult.SocialEnrollIncompleteData
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * A null invitationToken is allowed and reaches callers as an empty string through
 * getHouseholdInvitationToken.
 */
class OmvEnrollViewModel(
    app: Application,
    val invitationToken: String?
) : BaseViewModel<OmvEnrollViewState>(app), OmvEnrollContract.OmvEnrollViewModel {

    /**
     * Lookup keys for parametersUseCase, except CUSTOMER_ALREADY_EXIST, which verifyEmail compares
     * with ApiError.error.
     */
    private val TITLES = "TITLES"
    private val EMAIL_PATTERN = "EMAIL_PATTERN"
    private val POSTAL_CODE_PATTERN = "POSTAL_CODE_PATTERN"
    private val CUSTOMER_MIN_AGE = "CUSTOMER_MIN_AGE"
    private val PHONE_PATTERN = "PHONE_PATTERN"
    private val COUNTRIES = "COUNTRIES"
    private val CUSTOMER_ALREADY_EXIST = "CUSTOMER_ALREADY_EXIST"
    private val AREA_NUMBERS = "AREA_NUMBERS"

    /**
     * Resolved from the application's Kodein injector when the view model is built, so the
     * bindings must exist by then.
     */
    private val parametersUseCase: ParametersUseCase = app.injector().instance()
    private val enrollUseCase: OmvEnrollUseCase = app.injector().instance()
    private val socialUseCase: OmvSocialUseCase = app.injector().instance()

    override fun getDefaultViewState(): OmvEnrollViewState = OmvEnrollViewState()

    /**
     * The three loads start in this order but finish independently. Each callback copies the state
     * current at that moment and sets only its own field, so late results do not overwrite earlier
     * ones.
     */
    init {
        getParameters()
        updateVerificationData()
        getVerificationData()
    }

    private fun getParameters() {
        parametersUseCase.getParameter(CUSTOMER_MIN_AGE)
            .subscribeWith(ViewModelObserver(this) {
                // minimalAge becomes null when either the parameter's value or its inner value is
                // missing.
                state = state.copy(minimalAge = it.value?.value)
            })
            .addTo(disposables)

        parametersUseCase.getDictionary(TITLES)
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(titles = it)
            })
            .addTo(disposables)

        parametersUseCase.getUserDictionary(AREA_NUMBERS)
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(areaNumbers = it)
            })
            .addTo(disposables)

        parametersUseCase.getDictionary(COUNTRIES)
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(countries = it)
            })
            .addTo(disposables)

        parametersUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(this) {
                // Keeps only policies with a rule. For example, rules "a", "" and null leave a
                // list holding just the "a" policy.
                state = state.copy(passwordPolicies = it.filterNot { it.rule.isNullOrEmpty() })
            })
            .addTo(disposables)
    }

    private fun updateVerificationData() {
        // Only completion matters here; the refreshed data is not stored.
        enrollUseCase.updateVerificationData()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun getVerificationData() {
        enrollUseCase.getVerificationData()
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(verificationData = it)
            })
            .addTo(disposables)
    }

    /**
     * The map from the current state is changed in place, so earlier state snapshots see the new
     * entry too. A repeated id overwrites its old value.
     */
    override fun saveEnrollData(id: String, data: String) {
        val updatedEnrollData = state.enrollData.apply {
            put(id, data)
        }
        state = state.copy(enrollData = updatedEnrollData)
    }

    override fun enroll(enrollData: OmvEnrollData) {
        // Progress is shown before either branch starts. doOnError hides it before the observer
        // receives the error.
        postEvent(ProgressResult())

        // Social enrollment when a social channel is set, regular enrollment otherwise
        enrollData.socialChannel?.run {
            // Inside run, this is the channel string, so the observer needs the qualified view
            // model reference.
            socialUseCase.socialEnroll(enrollData)
                .doOnError { postEvent(HideProgressResult()) }
                .subscribeWith(ViewModelCompletableObserver(this@OmvEnrollViewModel, shouldPostProgress = true, onComplete = {
                    postEvent(SuccessResult())
                }))
                .addTo(disposables)

        } ?: enrollUseCase.enroll(enrollData)
            .doOnError { postEvent(HideProgressResult()) }
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true, onComplete = {
                postEvent(SuccessResult())
            }))
            .addTo(disposables)
    }

    /**
     * Only SocialEnrollIncompleteData and SocialEnrollError trigger events; any other result posts
     * nothing.
     */
    override fun socialPreEnroll(socialChannel: String) {
        socialUseCase.socialPreEnroll(socialChannel)
            .subscribeWith(ViewModelObserver(this) {
                if (it is SocialEnrollIncompleteData) {
                    val email = it.registrationFormJson.address?.email
                    val name = it.registrationFormJson.firstName
                    val surname = it.registrationFormJson.lastName
                    val token = it.registrationFormJson.token
                    val channel = it.registrationFormJson.socialChannel

                    // The confirmation and password entries are cleared first. Blank social fields
                    // are skipped, so values the user typed earlier stay in place. The keys match
                    // the form field ids that the screen stores through saveEnrollData.
                    clearStep1()
                    if (!email.isNullOrBlank()) saveEnrollData("enroll_step1_omv_email_edit_text", email)
                    if (!name.isNullOrBlank()) saveEnrollData("enroll_step2_omv_name_edit_text", name)
                    if (!surname.isNullOrBlank()) saveEnrollData("enroll_step2_omv_surname_edit_text", surname)
                    if (!token.isNullOrBlank()) saveEnrollData("socialToken", token)
                    if (!channel.isNullOrBlank()) saveEnrollData("socialChannel", channel)
                    // Posted only after all available fields are saved, so a listener reading
                    // enrollData sees them.
                    postEvent(SuccessResult())
                } else if (it is SocialEnrollError) {
                    postEvent(ErrorResult(it.error))
                }
            }).addTo(disposables)
    }

    /**
     * The email entry stays, and it is replaced only when the social profile supplies one.
     */
    private fun clearStep1() {
        val updatedEnrollData = state.enrollData.apply {
            if (this["enroll_step1_omv_email_confirm_edit_text"] != null) remove("enroll_step1_omv_email_confirm_edit_text")
            if (this["enroll_step1_omv_password_edit_text"] != null) remove("enroll_step1_omv_password_edit_text")
        }
        state = state.copy(enrollData = updatedEnrollData)
    }

    override fun verifyEmail(email: String) {
        // An ErrorResult is posted here only for an ApiError whose error equals
        // CUSTOMER_ALREADY_EXIST. Every other failure reaches only the observer.
        enrollUseCase.verifyEmail(OmvEnrollVerifyEmailData(email))
            .doOnError { t: Throwable -> (t as? ApiError)?.run { if (error == CUSTOMER_ALREADY_EXIST) postEvent(ErrorResult(t)) } }
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true, onComplete = {
                postEvent(SuccessResult())
            }))
            .addTo(disposables)
    }

    /**
     * An absent token becomes an empty string, never null.
     */
    override fun getHouseholdInvitationToken(): String = invitationToken ?: ""

    /**
     * Each consent setter changes one boolean in a new state copy and leaves every other field as
     * it is.
     */
    override fun setEmailPermission(isChecked: Boolean) {
        state = state.copy(emailSwitched = isChecked)
    }

    override fun setPushPermission(isChecked: Boolean) {
        state = state.copy(pushSwitched = isChecked)
    }

    override fun setSmsPermission(isChecked: Boolean) {
        state = state.copy(smsSwitched = isChecked)
    }

    override fun setPhonePermission(isChecked: Boolean) {
        state = state.copy(phoneSwitched = isChecked)
    }

    override fun setProfilingPermission(isChecked: Boolean) {
        state = state.copy(profilingSwitched = isChecked)
    }

}
