/*
 * Drives the enrollment screen's view state. On construction it decodes an optional registration
 * form JSON and subscribes to several parameter streams: the login and email auth flags, active
 * password policies, the email pattern and the attributes. Each result is folded into the state by
 * copying the current state, so later updates keep fields set earlier. onEnroll takes one of two
 * paths. Without a form it calls the enroll use case with the selected program id; with a form it
 * merges the entered values into that form and runs the Completable injected under the
 * SOCIAL_ENROLL tag. Both paths report through the inner observer, and every subscription is added
 * to disposables.
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMValidator
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * A null or empty registrationFormJson leaves socialEnrollmentValues null and makes onEnroll use
 * the plain enroll call.
 */
class EnrollViewModel(val app: Application, val registrationFormJson: String? = null) : BaseViewModel<EnrollViewState>(app),
    EnrollContract.EnrollViewModel {

    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val useCase: EnrollContract.EnrollUseCase = injector(app).instance()

    /**
     * This adapter decodes the incoming form into EnrollmentData and encodes entered data before
     * the merge in serializeRegistrationForm.
     */
    private val registrationFormAdapter: JsonAdapter<EnrollmentData> = injector(app).instance<Moshi>().adapter(EnrollmentData::class.java)

    /**
     * Each call subscribes at once, so the order of state updates depends on when each stream
     * emits, not on the order of these calls.
     */
    init {
        initializeSocialEnrollmentValues()
        getUserAsLoginParameter()
        getPasswordPolicies()
        getEmailPatternParameter()

        getAttributes()
    }

    /**
     * The accepted flag is ignored and the view state does not change.
     */
    override fun setTermsAndConditionsState(accepted: Boolean) {}

    override fun onEnroll(enrollmentData: EnrollmentData) {
        // The program id is passed only to the plain enroll call; the social path does not use it.
        val programId = parametersUseCase.getLocalPreference(Program.SELECTED_PROGRAM)

        if (registrationFormJson.isNullOrEmpty()) {

            useCase.enroll(enrollmentData, programId)
                .subscribeWith(EnrollViewModelCompletableObserver(this))
                .addTo(disposables)
        } else {

            val enrollmentJson = serializeRegistrationForm(enrollmentData)

            // The merged JSON is the argument the injector uses to build the tagged Completable.
            injector(app).with(enrollmentJson)
                .instance<Completable>(tag = EnrollContract.SOCIAL_ENROLL)
                .subscribeWith(EnrollViewModelCompletableObserver(this))
                .addTo(disposables)
        }
    }

    private fun getUserAsLoginParameter() {
        // authLogin becomes true only for the exact string "true", so "TRUE" or a missing value
        // gives false.
        parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_LOGIN)
            .subscribeBy(onNext = {
                setState(getState().copy(authLogin = it.value?.value == "true"))
            }, onError = {
                setState(getState().copy(haveAttributes = false, enrollError = true, errorMessage = it.message ?: "", authLogin = false))
            })
            .addTo(disposables)

        // Any emission sets authEmail to true whatever its value, and the error branch also keeps
        // it true, as in the default state.
        parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_EMAIL)
            .subscribeBy(onNext = {
                setState(getState().copy(authEmail = true))
            }, onError = {
                setState(getState().copy(haveAttributes = false, enrollError = true, errorMessage = it.message ?: "", authEmail = true))
            })
            .addTo(disposables)
    }

    private fun getPasswordPolicies() {
        parametersUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(this, onNext = { policies ->
                val activePolicies = policies.filter {
                    // A policy is kept if its status matches any listed active status, ignoring
                    // case.
                    PasswordPolicy.STATUS_ACTIVE_NAMES_LIST.any { status ->
                        it.status.equals(status, true)
                    }
                }

                activePolicies.forEach {
                    // Policies without a rule get an update request by id, and its outcome is
                    // ignored. The state below still holds the policies as they were when
                    // filtered.
                    if (it.rule == null) {
                        parametersUseCase.updatePasswordPolicy(it.id)
                            .subscribeBy(
                                onComplete = {},
                                onError = {}
                            )
                            .addTo(disposables)
                    }
                }

                setState(getState().copy(passwordPolicyList = activePolicies))
            }))
            .addTo(disposables)
    }

    private fun getEmailPatternParameter() {
        // A missing value sets emailPattern to null and replaces the validator's default pattern.
        parametersUseCase.getParameter(Parameter.EMAIL_PATTERN)
            .subscribeBy(onNext = {
                setState(getState().copy(emailPattern = it.value?.value))
            }, onError = {
                setState(getState().copy(haveAttributes = false, enrollError = true, errorMessage = it.message ?: "", authLogin = false))
            })
            .addTo(disposables)
    }

    /**
     * Because it is public, it can be called again to retry. On error the progress flag stays on
     * with attributeError set, while completion clears both.
     */
    override fun getAttributes() {
        parametersUseCase.getAttributes()
            .subscribeBy(onNext = { attributes ->
                setState(getState().copy(attributes = attributes, haveAttributes = true, renderProgress = false, attributeError = false))
            }, onError = {
                setState(getState().copy(haveAttributes = false, renderProgress = true, attributeError = true, errorMessage = it.message ?: ""))
            }, onComplete = {
                setState(getState().copy(renderProgress = false, attributeError = false))
            })
            .addTo(disposables)
    }


    /**
     * The starting state shows progress, has email auth on and login auth off, and uses the
     * validator's email regex.
     */
    override fun getDefaultViewState(): EnrollViewState = EnrollViewState(
        socialEnrollmentValues = null,
        haveAttributes = false,
        emailPattern = CLMValidator.EMAIL_REGEX.pattern,
        renderProgress = true,
        enrollStart = false,
        enrollCompleted = false,
        enrollError = false,
        attributeError = false,
        errorMessage = "",
        authEmail = true,
        authLogin = false
    )

    private fun initializeSocialEnrollmentValues() {
        val enrollmentData = deserializeRegistrationForm(registrationFormJson)

        setState(getState().copy(socialEnrollmentValues = enrollmentData))
    }

    private fun deserializeRegistrationForm(registrationFormJson: String?): EnrollmentData? {
        return if (registrationFormJson.isNullOrEmpty()) {
            null
        } else {
            // Malformed JSON makes fromJson throw, and the exception escapes init.
            registrationFormAdapter.fromJson(registrationFormJson)
        }
    }

    // Merges the entered enrollment values into the original registration form; "address" and blank strings are skipped.
    private fun serializeRegistrationForm(enrollmentData: EnrollmentData): String {
        // A generic map adapter keeps form keys that EnrollmentData does not model.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val adapter = Moshi.Builder().build().adapter<Map<String, Any>>(type)

        // This is reached only when registrationFormJson is non-empty, but a form that is the
        // literal null makes the !! throw.
        val fromRegistrationForm = adapter.fromJson(this.registrationFormJson)!!
        val fromEnrollmentData = adapter.fromJson(registrationFormAdapter.toJson(enrollmentData))!!

        val modified = fromRegistrationForm.toMutableMap()

        // For example, the form {"a":"x","b":"1"} and entered data {"a":"","b":"2"} give
        // {"a":"x","b":"2"}. Moshi omits null fields by default, so nulls never overwrite form
        // values.
        fromEnrollmentData.forEach {
            if (it.key == "address") {
                return@forEach
            }
            if (it.value is String) {
                if ((it.value as String).isNotBlank()) {
                    modified[it.key] = it.value
                }
            } else {
                modified[it.key] = it.value
            }
        }

        return adapter.toJson(modified)
    }

    /**
     * Updates the enrollment state when the enroll request starts, completes or fails.
     */
    inner class EnrollViewModelCompletableObserver(viewModel: BaseViewModel<*>) : ViewModelCompletableObserver(viewModel) {

        override fun onComplete() {
            setState(getState().copy(haveAttributes = false, renderProgress = false, enrollCompleted = true, enrollError = false))
        }

        override fun onStart() {
            // haveAttributes is cleared in all three callbacks; this one also sets enrollStart and
            // turns progress on.
            setState(getState().copy(haveAttributes = false, renderProgress = true, enrollStart = true, enrollError = false))
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: "")
            // The message is logged before the state change, and an empty string is used when the
            // message is missing.
            setState(getState().copy(haveAttributes = false, renderProgress = false, enrollCompleted = false, enrollError = true, errorMessage = e.message ?: ""))
        }
    }
}
