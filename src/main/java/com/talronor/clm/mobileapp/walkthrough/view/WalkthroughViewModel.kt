/*
 * ViewModel for the walkthrough screen, keeping the language and program lists and the user's
 * choices in a view state backed by local preferences from parametersUseCase. On construction it
 * seeds the language preferences from the injected default when either is absent, then subscribes
 * to the program and language sources. Each emission or selection replaces the state through copy.
 * Social login and enrolment sources are injected by tag and subscribed only when a perform method
 * is called, and their results are posted as events rather than stored in the state.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import android.app.Application
import android.util.Log

import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.core.presentation.ViewModelMaybeObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class WalkthroughViewModel (app: Application) : BaseViewModel<WalkthroughContract.WalkthroughViewState>(app),
    WalkthroughContract.WalkthroughViewModel
{
    private val TAG = "WalkthroughViewModel"
    // Each login source is resolved once at construction, and every call of the matching perform
    // method subscribes again to this same instance.
    private val googleLoginCompletable: Maybe<Any> = app.injector().instance("googleLogin")
    private val facebookLoginCompletable: Maybe<Any> = app.injector().instance("facebookLogin")
    private val twitterLoginCompletable: Maybe<Any> = app.injector().instance("twitterLogin")
    private val appleLoginCompletable: Maybe<Any> = app.injector().instance("appleLogin")
    // The first value is used as the language code and the second as the display name, matching
    // the LANGUAGE_CODE and LANGUAGE_NAME preferences.
    val defaultLanguage : Pair<String,String> = app.injector().instance("DEFAULT_LANGUAGE")

    private val facebookEnrollUseCase: Maybe<SocialResultContract.SocialEnrollResult> = app.injector().instance("facebookEnroll")
    private val googleEnrollUseCase: Maybe<SocialResultContract.SocialEnrollResult> = app.injector().instance("googleEnroll")
    private val twitterEnrollUseCase: Maybe<SocialResultContract.SocialEnrollResult> = app.injector().instance("twitterEnroll")

    // Kotlin runs property initializers and init blocks in declaration order, so this and
    // defaultLanguage must stay above init, which reads both.
    protected val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    init {
        // A missing code or a missing name counts as no stored language, and both are then
        // overwritten together.
        val code = parametersUseCase.getLocalPreference("LANGUAGE_CODE")
        val name = parametersUseCase.getLocalPreference("LANGUAGE_NAME")

        // No stored language yet: fall back to the injected default language
        if ((code == null) || (name == null)) {
            parametersUseCase.setLocalPreference(
                "LANGUAGE_CODE",
                defaultLanguage.first
            )
            parametersUseCase.setLocalPreference(
                "LANGUAGE_NAME",
                defaultLanguage.second
            )
            // isResetActivity is set only on this first-run path.
            state = state.copy(isResetActivity = true,
                selectedLanguageCode = defaultLanguage.first,
                selectedLanguageName = defaultLanguage.second)
        }

        // Each emission re-reads the stored program id. A stored "42" becomes 42L, while the
        // "null" text written by saveSelectedProgram, or any non-numeric text, gives null through
        // toLongOrNull.
        parametersUseCase
            .getPrograms()
            .subscribeBy (
                onError = { it.printStackTrace() },
                onComplete = { Log.d(TAG, "get program complete") },
                onNext = {
                    val programId = parametersUseCase
                        .getLocalPreference(Program.SELECTED_PROGRAM)

                    state = state.copy(programList = it, selectedProgramId = programId?.toLongOrNull())
                }
            )
        // Runs after the first-run defaults are written, so a fresh install matches languages
        // against the default code.
        getLanguages()
    }

    override fun getDefaultViewState(): WalkthroughContract.WalkthroughViewState =
        WalkthroughContract.WalkthroughViewState(emptyList(), emptyList(), null, null, null, null)

    override fun getLanguages(){
        // For each emitted list, the selected code is the stored code even when no entry matches.
        // The name prefers the matching entry's value over the stored name. For example, a stored
        // "es" with an entry whose code is "es" takes that entry's value, and with no such entry
        // the stored LANGUAGE_NAME is kept.
        parametersUseCase
            .getDictionary(code = "LANGUAGES")
            .subscribeBy (
                onError = { it.printStackTrace() },
                onComplete = { Log.d(TAG, "get languages complete") },
                onNext = {
                    val configuration = it.firstOrNull {
                        // The inner it is a single Dictionary entry and shadows the outer list,
                        // and the preference is read again for each entry checked.
                        parametersUseCase.getLocalPreference("LANGUAGE_CODE") == it.code
                    }
                    val code = parametersUseCase.getLocalPreference("LANGUAGE_CODE")
                    val name = configuration?.value ?: parametersUseCase.getLocalPreference("LANGUAGE_NAME")
                    state = state.copy(languageList = it, selectedLanguageCode = code, selectedLanguageName = name)
                }
            )
    }

    override fun saveSelectedProgram(program: Program?) {
        if (program != null) {
            // The id is stored as text, and init parses it back with toLongOrNull.
            parametersUseCase.setLocalPreference(
                Program.SELECTED_PROGRAM,
                program.id.toString()
            )
            state = state.copy(selectedProgramId = program.id, selectedProgramName = program.name)
        } else {
            // A null program stores the literal text "null" rather than clearing the key, so later
            // reads give a null id, and the state shows the name "Main".
            parametersUseCase.setLocalPreference(Program.SELECTED_PROGRAM,"null")
            state = state.copy(selectedProgramId = null, selectedProgramName = "Main")
        }
    }

    override fun setSelectedLang(languageDictionary: Dictionary){
        // With no scheduler given, both writes run synchronously on the calling thread. The state,
        // including isChangeLanguage, changes only after fromCallable has run both writes and
        // signalled success.
        Single.fromCallable {
            parametersUseCase.setLocalPreference("LANGUAGE_CODE", languageDictionary.code)
            parametersUseCase.setLocalPreference("LANGUAGE_NAME", languageDictionary.value)
        }.subscribeBy (
            onSuccess =
                {
                    state = state.copy(selectedLanguageCode = languageDictionary.code, selectedLanguageName = languageDictionary.value, isChangeLanguage = true)
                }
        )
    }

    override
    fun performFacebookLogin(){
        // The subscription is added to disposables, and the lambda given to ViewModelMaybeObserver
        // posts the success event when the source emits.
        facebookLoginCompletable
            .subscribeWith(ViewModelMaybeObserver(this) {
                postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
            })
            .addTo(disposables)
    }

    override
    fun performGoogleLogin(){
        // Same flow as Facebook login, with the Google source.
        googleLoginCompletable
            .subscribeWith(ViewModelMaybeObserver(this) {
                postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
            })
            .addTo(disposables)
    }

    override
    fun performTwitterLogin(){
        // Same flow as Facebook login, with the Twitter source.
        twitterLoginCompletable
            .subscribeWith(ViewModelMaybeObserver(this) {
                postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
            })
            .addTo(disposables)
    }

    override fun performAppleLogin() {
        // Same flow as the other logins. Apple has a login source here but no enrolment source.
        appleLoginCompletable
            .subscribeWith(ViewModelMaybeObserver(this) {
                postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
            })
            .addTo(disposables)
    }

    override
    fun performFacebookEnroll(){
        // The result is posted as an event, not stored in the view state.
        facebookEnrollUseCase
            .subscribeWith(ViewModelMaybeObserver(this) {
                Log.d(TAG, "performFacebookEnroll | facebook enroll success: $it")
                // Incomplete data goes on to the registration form; a complete enrolment has
                // logged the customer in, as a social login does.
                when (it) {
                    is SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData -> {
                        postEvent(it)
                    }
                    else -> postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
                }
            })
            .addTo(disposables)
    }

    override
    fun performGoogleEnroll(){
        googleEnrollUseCase
            .subscribeWith(ViewModelMaybeObserver(this) {
                // Logs through ClmLogger instead of Log.d, and otherwise dispatches as the
                // Facebook enrolment does.
                ClmLogger.log("performGoogleEnroll | google enroll success: $it")
                when (it) {
                    is SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData -> {
                        postEvent(it)
                    }
                    else -> postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
                }
            })
            .addTo(disposables)
    }

    override
    fun performTwitterEnroll(){
        twitterEnrollUseCase
            .subscribeWith(ViewModelMaybeObserver(this) {
                // Same dispatch as the other enrolments: only SocialEnrollIncompleteData is
                // forwarded as is, and any other result posts a login success.
                ClmLogger.log( "performTwitterEnroll | twitter enroll success: $it")
                when (it) {
                    is SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData -> {
                        postEvent(it)
                    }
                    else -> postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
                }
            })
            .addTo(disposables)
    }
}
