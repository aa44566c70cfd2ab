/*
 * Keeps one SettingsViewState for the settings screen and replaces it with modified copies as
 * RxJava results arrive. At construction it reads the stored theme flag, then subscribes to
 * permissions, connected social accounts, the social channel dictionary and the language
 * dictionary, each writing its own state field. Permission toggles change the held Permissions
 * object and send it through an injected Completable. Language choice stores a code and name in
 * local preferences and sets a request header, while social actions pick a tagged Maybe or
 * Completable by a one-letter code. Every subscription is added to the shared disposables
 * container.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import android.app.Application
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Every dependency below is resolved directly from the Kodein container while the view model is
 * being built, so the bindings must already exist at that point.
 */
open class SettingsViewModel(val app: Application) : BaseViewModel<SettingsContract.SettingsViewState>(app), SettingsContract.SettingViewModel {

    private val getPermissions: Single<Permissions> = injector(app).kodein.instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).kodein.instance()
    private val colorContainer: CLMColorContainer = injector(app).kodein.instance()
    /**
     * The "allSocial" tag picks out one particular binding of Single<List<String>>.
     */
    private val getCustomerSocialNetwork: Single<List<String>> = injector(app).kodein.instance(tag = "allSocial")
    private val headerInterceptor: Architecture.HeaderInterceptor = injector(app).kodein.instance()
    // Declared before init, which calls getLanguages, so this initializer does not reset it.
    private var languagesDisposable: Disposable? = null

    init {
        // The preference is stored as a string, and only the exact value "true" counts, so a
        // missing or different value leaves isThemeDefault false.
        val defaultTheme = parametersUseCase.getLocalPreference("THEME_DEFAULT") == "true"
        val newState = getState().copy(isThemeDefault = defaultTheme)
        setState(newState)

        // Each callback copies the state as it is when the result arrives and changes only its own
        // field, so results can arrive in any order without overwriting each other's fields.
        getPermissions
            .subscribeWith(ViewModelSingleObserver(this,
                onSuccess = {
                    setState(getState().copy(permissions = it))
                }))
            .addTo(disposables)

        getCustomerSocialNetwork
            .subscribeWith(ViewModelSingleObserver(this,
                onSuccess = {
                    setState(getState().copy(connectedSocials = it))
                })).addTo(disposables)

        // This is consumed as a stream, so every emission replaces socialOrder.
        parametersUseCase.getDictionary("SOCIAL_CHANNELS")
            .subscribeWith(ViewModelObserver(this,
                onNext = {
                    setState(getState().copy(socialOrder = it))
                }
            )).addTo(disposables)

        getLanguages()
    }

    fun getLanguages () {
        // A new selection replaces the previous languages subscription rather than adding to it.
        languagesDisposable?.let { disposables.remove(it) }
        // For each emission, the stored LANGUAGE_CODE is looked up among the dictionary codes. If
        // stored "en" matches an entry with value "English", the name shown is "English". If no
        // entry matches, the name falls back to the stored LANGUAGE_NAME.
        languagesDisposable = parametersUseCase
            .getDictionary("LANGUAGES")
            .subscribeWith(ViewModelObserver(this,
                onNext = {
                    val dic  = it.firstOrNull { dic ->
                        parametersUseCase.getLocalPreference("LANGUAGE_CODE") == dic.code
                    }
                    setState(getState().copy(languageList = it, selectedLanguageCode = parametersUseCase.getLocalPreference("LANGUAGE_CODE"), selectedLanguageName = dic?.value ?: parametersUseCase.getLocalPreference("LANGUAGE_NAME")))

                })).addTo(disposables)
    }

    /**
     * Builds a new state holding the contract's default values.
     */
    override fun getDefaultViewState(): SettingsContract.SettingsViewState {
        return SettingsContract.SettingsViewState()
    }

    /**
     * A send happens when permissions have not loaded yet or when the flag differs from the
     * switch. When permissions is null, the safe-call assignment does nothing, and the send then
     * receives null. In the else branch the current state is set again, so observers get the
     * stored value back.
     */
    override fun sendSMSPermission(isChecked: Boolean) {
        if (getState().permissions == null || getState().permissions?.sms != isChecked) {
            // This changes the Permissions object inside the current state in place; the state
            // itself is not copied.
            getState().permissions?.sms = isChecked
            sendPermission()
        } else {
            setState(getState())
        }
    }

    override fun sendPushNotification(isChecked: Boolean) {
        // Same flow as the SMS toggle, using the push flag.
        if (getState().permissions == null || getState().permissions?.push != isChecked) {
            getState().permissions?.push = isChecked
            sendPermission()
        } else {
            setState(getState())
        }
    }

    override fun sendMarketingPermission(isChecked: Boolean) {
        // Same flow as the SMS toggle, using the adverts flag.
        if (getState().permissions == null || getState().permissions?.adverts != isChecked) {
            getState().permissions?.adverts = isChecked
            sendPermission()
        } else {
            setState(getState())
        }
    }

    private fun sendPermission() {
        // The injector builds a new Completable for each call, with the current Permissions as its
        // argument. On completion the unchanged state is set again, and errors go to
        // ViewModelCompletableObserver.
        injector(app).with(getState().permissions).instance<Completable>(tag = SettingsContract.SEND_PERMISSION)
            .subscribeWith(ViewModelCompletableObserver(this,
                onComplete = {
                    setState(getState())
                }))
            .addTo(disposables)
    }

    override fun sendPermissionInfo(isChecked: Boolean) {
        // Same flow as the SMS toggle, using the info flag.
        if (getState().permissions == null || getState().permissions?.info != isChecked) {
            getState().permissions?.info = isChecked
            sendPermission()
        } else {
            setState(getState())
        }
    }

    override fun setSelectedLang(languageDictionary: Dictionary) {
        // This runs before the new code is written, so any emission made right away still matches
        // the previously stored code.
        getLanguages()
        // The header changes at once, before either preference has been saved.
        headerInterceptor.addHeader(Pair("Accept-Language", languageDictionary.code))
        // The writes are chained so the name is written only after the code write calls back. The
        // state is then read back from preferences, not from the argument. With no scheduler given
        // here, the callable runs on subscription in the calling thread.
        Single.fromCallable {
                    parametersUseCase.setLocalPreference("LANGUAGE_CODE", languageDictionary.code) {
                        parametersUseCase.setLocalPreference("LANGUAGE_NAME", languageDictionary.value) {
                            setState(getState().copy(selectedLanguageCode = parametersUseCase.getLocalPreference("LANGUAGE_CODE"),
                                    selectedLanguageName = parametersUseCase.getLocalPreference("LANGUAGE_NAME")
                                    ))
                        }
                    }
            }
            .subscribe()
            .addTo(disposables)
    }

    override fun connectWithSocial(socialDomain: String) {
        // "A", "F" and "T" select Google, Facebook and Twitter; any other value does nothing.
        when (socialDomain) {
            "A" -> connectWithGoogle()
            "F" -> connectWithFacebook()
            "T" -> connectWithTwitter()
        }
    }

    override fun disconnectFromSocial(socialDomain: String) {
        // Uses the same letter codes as connectWithSocial; an unknown code is ignored.
        when (socialDomain) {
            "A" -> disconnectFromGoogle()
            "F" -> disconnectFromFacebook()
            "T" -> disconnectFromTwitter()
        }
    }

    override fun isDefaultTheme(isChecked: Boolean) {
        // When checked, the shared palette switches to the default straight away and "true" is
        // stored for init to read later. The state flag changes only once the write calls back.
        if (isChecked) {
            colorContainer.colorPalette = CLMColorPalette.getDefaultColorPalette(app)
            parametersUseCase.setLocalPreference("THEME_DEFAULT", isChecked.toString()) {
                setState(getState().copy(isThemeDefault = isChecked))
            }

        }
    }

    private fun connectWithGoogle() {
        // A success marks the account as connected and records "A" as the network. An empty
        // completion leaves the state unchanged, and any error sets socialLoginError.
        injector(app).kodein.instance<Maybe<Any>>(tag = "googleConnect")
            .subscribeBy(
                onError = {
                    setState(getState().copy(socialLoginError = true)) },
                onComplete = { },
                onSuccess = { setState(getState().copy(socialLoginResult = "A", socialConnected = true)) }
            ).addTo(disposables)
    }

    private fun disconnectFromGoogle() {
        // On completion the result letter is "A" and socialConnected is set to false; any error
        // sets socialLoginError.
        injector(app).kodein.instance<Completable>(tag = "googleDisconnect")
            .subscribeBy(
                onError = {
                    setState(getState().copy(socialLoginError = true)) },
                onComplete = { setState(getState().copy(socialLoginResult = "A", socialConnected = false))
                }
            ).addTo(disposables)
    }

    private fun connectWithFacebook() {
        // Same handling as the Google connect, using the "facebookConnect" tag and the letter "F".
        injector(app).kodein.instance<Maybe<Any>>(tag = "facebookConnect")
                .subscribeBy(
                        onError = {
                            setState(getState().copy(socialLoginError = true)) },
                        onComplete = { },
                        onSuccess = { setState(getState().copy(socialLoginResult = "F", socialConnected = true)) }
                ).addTo(disposables)
    }

    private fun disconnectFromFacebook() {
        // Same handling as the Google disconnect, using the "facebookDisconnect" tag and the
        // letter "F".
        injector(app).kodein.instance<Completable>(tag = "facebookDisconnect")
                .subscribeBy(
                        onError = {
                            setState(getState().copy(socialLoginError = true)) },
                        onComplete = { setState(getState().copy(socialLoginResult = "F", socialConnected = false)) }

                ).addTo(disposables)
    }

    private fun connectWithTwitter() {
        // Same handling as the Google connect, using the "twitterConnect" tag and the letter "T".
        injector(app).kodein.instance<Maybe<Any>>(tag = "twitterConnect")
                .subscribeBy(
                        onError = {
                            setState(getState().copy(socialLoginError = true)) },
                        onComplete = { },
                        onSuccess = { setState(getState().copy(socialLoginResult = "T", socialConnected = true)) }
                ).addTo(disposables)
    }

    private fun disconnectFromTwitter() {
        // Same handling as the Google disconnect, using the "twitterDisconnect" tag and the letter
        // "T".
        injector(app).kodein.instance<Completable>(tag = "twitterDisconnect")
                .subscribeBy(
                        onError = {
                            setState(getState().copy(socialLoginError = true)) },
                        onComplete = { setState(getState().copy(socialLoginResult = "T", socialConnected = false)) }

                ).addTo(disposables)
    }
}
