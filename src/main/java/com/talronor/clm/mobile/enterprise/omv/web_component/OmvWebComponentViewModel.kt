/*
 * Loads one web address for a web-view screen into the view state, chosen by the route the
 * instance is built with, and can finish a login made inside the page. The init block picks one
 * loader from the route. Each loader subscribes to a request, sets isLoading on subscribe, clears
 * it on error or when a value arrives, and adds the subscription to disposables. Several loaders
 * choose their parameter name from the default locale's language. loginAt runs the login and then
 * a customer update, logs out locally on failure and posts an event on success.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.app.Application
import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class OmvWebComponentViewModel(app: Application, override val route: OmvWebComponentContract.WebComponentRoutes)
    : BaseViewModel<OmvWebComponentContract.OmvWebComponentViewState>(app),
        OmvWebComponentContract.OmvWebComponentViewModel {

    override fun getDefaultViewState(): OmvWebComponentContract.OmvWebComponentViewState =
        OmvWebComponentContract.OmvWebComponentViewState()

    /**
     * These fields are resolved from the application's injector. Kotlin runs property initializers
     * and init blocks in declaration order, so they must stay above the init block or the loaders
     * it calls would find them unset.
     */
    private val parametersUseCase: ParametersContract.ParametersUseCase
            = app.injector.instance()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase
            = app.injector.instance()
    private val memberUseCase: MemberContract.MemberUseCase
            = app.injector.instance()
    private val userUseCase: UserContract.UserUseCase
            = app.injector.instance()

    init {
        state = state
        // Since the route is fixed at construction, each instance starts at most one load.
        // DATA_PROTECTION starts none, so no address field or loading flag is changed here for it.
        when (route) {
            OmvWebComponentContract.WebComponentRoutes.TERMS ->
                getTermsUrl()
            OmvWebComponentContract.WebComponentRoutes.POLICY ->
                getPrivacyPolicyUrl()
            OmvWebComponentContract.WebComponentRoutes.QA ->
                getQAUrl()
            OmvWebComponentContract.WebComponentRoutes.PARTNERS ->
                getPartnersUrl()
            OmvWebComponentContract.WebComponentRoutes.FEEDBACK ->
                getFeedbackUrl()
            OmvWebComponentContract.WebComponentRoutes.CONSENT ->
                getConsentUrl()
            OmvWebComponentContract.WebComponentRoutes.AT_LOGIN ->
                getAtLoginUrl()
            OmvWebComponentContract.WebComponentRoutes.AT_ENROLLMENT ->
                getAtEnrollUrl()
            OmvWebComponentContract.WebComponentRoutes.DATA_PROTECTION -> Unit
        }
    }

    override fun getTermsUrl() {
        // For example, a default locale of "de-AT" counts as local, so the name with the _CS
        // suffix is used; "en-US" uses the plain name.
        val paramName = if (isLocalLanguageSet()) {
            "MOBILE_TERMS_AND_CONDITIONS_URL_CS"
        } else {
            "MOBILE_TERMS_AND_CONDITIONS_URL"
        }
        // The state is only written when url.value is non-null; the stored address is its inner
        // value, set together with isLoading false. The subscription is kept in disposables so it
        // is released with the view model's other subscriptions.
        parametersUseCase.getParameter(paramName)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(termsAndConditionsUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getPrivacyPolicyUrl() {
        val paramName = if (isLocalLanguageSet()) {
            "MOBILE_PRIVACY_POLICY_URL_CS"
        } else {
            "MOBILE_PRIVACY_POLICY_URL"
        }
        // Same flow as getTermsUrl, with the result stored in privacyPolicyUrl.
        parametersUseCase.getParameter(paramName)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(privacyPolicyUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getQAUrl() {
        val paramName = if (isLocalLanguageSet()) {
            "MOBILE_QUESTIONS_AND_ANSWERS_URL_CS"
        } else {
            "MOBILE_QUESTIONS_AND_ANSWERS_URL"
        }
        // Same flow as getTermsUrl, with the result stored in qaUrl.
        parametersUseCase.getParameter(paramName)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(qaUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getPartnersUrl() {
        val paramName = if (isLocalLanguageSet()) {
            "MOBILE_PARTNERS_LIST_CS"
        } else {
            "MOBILE_PARTNERS_LIST"
        }
        // Same flow as getTermsUrl, with the result stored in partnersUrl.
        parametersUseCase.getParameter(paramName)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(partnersUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getAtEnrollUrl() {
        // No locale check here: one parameter name is used for every language, and the result goes
        // into enrollAtUrl.
        parametersUseCase.getParameter("MOBILE_PARTNER_ENROLLMENT_WEBSITE")
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(enrollAtUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getAtLoginUrl() {
        // getLoginPage delivers a single result, so the value is stored in loginAtUrl directly,
        // with no null check on an inner value as in the parameter loaders.
        loginUseCase.getLoginPage()
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelSingleObserver(this, onSuccess = { url ->
                    state = state.copy(isLoading = false, loginAtUrl = url)
                }))
                .addTo(disposables)
    }

    override fun getConsentUrl() {
        // Picks between a local-language and an English consent parameter, using the same language
        // list as the other loaders, and stores the result in consentUrl.
        val paramName = if (isLocalLanguageSet()) {
            "MOBILE_AGREEMENT_CONSENT_LOCAL_LANGUAGE"
        } else {
            "MOBILE_AGREEMENT_CONSENT_EN"
        }
        parametersUseCase.getParameter(paramName)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(consentUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getFeedbackUrl() {
        // A single parameter serves every language; the result is stored in feedbackUrl.
        parametersUseCase.getParameter("APP_CONTACT_FORM")
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .doOnError {
                    state = state.copy(isLoading = false)
                }
                .subscribeWith(ViewModelObserver(this, showProgress = false, onNext = { url ->
                    url.value?.let {
                        state = state.copy(feedbackUrl = it.value, isLoading = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun loginAt(request: WebResourceRequest) {
        // The customer update starts only after the login completes. Because doOnError sits after
        // andThen, a failure in either step starts a local logout. isLoading is set on subscribe
        // but is not cleared anywhere in this chain. A completed chain posts AtLoginSuccessResult
        // for the screen to handle.
        loginUseCase.loginAt(request)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .andThen(memberUseCase.updateCustomer(true))
                .doOnError {
                    // The logout is subscribed on the main thread and its completion is ignored.
                    // It is added to disposables like the main chain.
                    userUseCase.logoutLocally()
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ViewModelCompletableObserver(this, showProgress = false, onComplete = {
                            }))
                            .addTo(disposables)
                }
                .subscribeWith(ViewModelCompletableObserver(this, showProgress = false, onComplete = {
                    postEvent(OmvWebComponentContract.AtLoginSuccessResult())
                }))
                .addTo(disposables)
    }

    private fun isCzechLanguageSet(): Boolean {
        val fullLang = Locale.getDefault().toLanguageTag()
        val lang = fullLang.split("-")
        return lang[0] == "cs"
    }

    /**
     * Takes the primary language subtag of the default locale's BCP 47 tag. For example, "sk-SK"
     * splits into ["sk", "SK"] and gives true, and "en-GB" gives false. split always returns at
     * least one element, so lang[0] exists even for a tag without hyphens. Six languages count as
     * local: Slovak, Slovenian, Czech, Bulgarian, Romanian and German.
     */
    private fun isLocalLanguageSet(): Boolean {
        val fullLang = Locale.getDefault().toLanguageTag()
        val lang = fullLang.split("-")
        return when (lang[0]) {
            "sk" -> true
            "sl" -> true
            "cs" -> true
            "bg" -> true
            "ro" -> true
            "de" -> true
            else -> false
        }
    }
}
