/*
 * Drives the settings screen. In init it subscribes to the screen's tap and switch streams and
 * adds each subscription to the inherited disposables. Those handlers either navigate (agreement
 * screen, profiling dialogs, language dialog) or forward values to the view model. Each new state
 * from the view model arrives in onViewStateChanged, is stored in state and rendered. The language
 * tap reads that stored state, so a state must have arrived before that tap. Picking a language
 * calls back setSelectedDictionary, which updates both the view model and the screen.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMProfilingDialog
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementContract
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementScreen
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountContract
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountScreen
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class SettingsPresenter(
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val router: Architecture.Router,
    val view: SettingsContract.Screen,
    viewModel: SettingsContract.SettingViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<SettingsContract.SettingsViewState, SettingsContract.SettingViewModel>(viewModel,uiEventHandler),
    SettingsContract.SettingsPresenter, WalkthroughDictionaryDialog.Listener {
    /**
     * Latest state from the view model; it stays null until onViewStateChanged first runs.
     */
    protected var state: SettingsContract.SettingsViewState? = null

    init {

        // Program and Marketing reach goToAgreement's else branch and open the agreement screen.
        view.programInformationClicked()
            .subscribeBy(onNext = {
                goToAgreement(AgreementContract.ScreenType.Program)
            }).addTo(disposables)

        view.marketingInformationClicked()
            .subscribeBy(onNext = {
                goToAgreement(AgreementContract.ScreenType.Marketing)
            }).addTo(disposables)

        // TnC and GDPR open profiling dialogs rather than the agreement screen.
        view.tncClicked()
            .subscribeBy(onNext = {
                goToAgreement(AgreementContract.ScreenType.TnC)
            }).addTo(disposables)

        view.gdprClicked()
            .subscribeBy(onNext = {
                goToAgreement(AgreementContract.ScreenType.GDPR)
            }).addTo(disposables)

        view.shareAppClicked()
            .subscribeBy(onNext = {
                view.shareApp()
            }).addTo(disposables)

        // Passes this presenter as the dialog listener, so the chosen entry returns through
        // setSelectedDictionary. It reads state with !!, so it relies on a state having arrived
        // first.
        view.languageClicked()
            .subscribeBy(onNext = {
                navigator.showCLMDialog(
                    WalkthroughDictionaryDialog.getInstance(
                        state!!.languageList,
                        state!!.selectedLanguageCode,
                        this
                    )
                )
            }).addTo(disposables)

        // The theme switch value goes straight to the view model; the presenter keeps no copy of
        // it.
        view.defaultThemeSwitched()
            .subscribeBy (
                onNext = {
                    viewModel.isDefaultTheme(it)
                }
            ).addTo(disposables)

    }

    /**
     * Moves forward through the router, not the navigator.
     */
    override fun goToDashboard() {
        router.nextScreen()
    }

    override fun sendPermissionInfo(isChecked: Boolean) {
        viewModel.sendPermissionInfo(isChecked)
    }

    override fun sendPermissionSMS(isChecked: Boolean) {
        viewModel.sendSMSPermission(isChecked)
    }

    override fun sendPermissionMarketing(isChecked: Boolean) {
        viewModel.sendMarketingPermission(isChecked)
    }

    override fun sendPermissionPush(isChecked: Boolean) {
        viewModel.sendPushNotification(isChecked)
    }

    /**
     * For example, ("x", true) calls viewModel.connectWithSocial("x"), and ("x", false) calls
     * disconnectFromSocial("x").
     */
    override fun setSocialConnection(domain: String, connected: Boolean) {
        if (connected)
            connectWithSocial(domain)
        else
            disconnectFromSocial(domain)
    }

    /**
     * Stores the state before rendering, so click handlers that fire later read the same state the
     * screen is showing.
     */
    override fun onViewStateChanged(state: SettingsContract.SettingsViewState) {
        this.state = state

        view.render(state)
    }

    private fun connectWithSocial(domain: String) {
        viewModel.connectWithSocial(domain)
    }

    private fun disconnectFromSocial(domain: String) {
        viewModel.disconnectFromSocial(domain)
    }

    /**
     * Pushes the delete-account entry with BackstackOption.WITHOUT and passes screenType as the
     * navigation argument.
     */
    private fun goToDelete(screenType: DeleteAccountContract.ScreenType) {
        navigator.navigate(
            NavigationScreen
                (DeleteAccountScreen.ENTRY, BackstackOption.WITHOUT),
            screenType
        )
    }

    /**
     * TnC shows a CLMProfilingDialog of TYPE_TAC, and GDPR one of TYPE_GDPR_PROCESSING, both with
     * the same tag string. Every other type, such as Program, goes to goToOtherAgreement.
     */
    private fun goToAgreement(screen : AgreementContract.ScreenType) {
        when (screen) {
            AgreementContract.ScreenType.TnC -> {
                navigator.showCLMDialog (CLMProfilingDialog
                    .newInstance(CLMProfilingDialog.TYPE_TAC, null, true), "CLNMN", true)
            }
            AgreementContract.ScreenType.GDPR -> {
                navigator.showCLMDialog (CLMProfilingDialog
                    .newInstance(CLMProfilingDialog.TYPE_GDPR_PROCESSING, null, true), "CLNMN", true)
            }
            else -> {
                goToOtherAgreement(screen)
            }
        }
    }

    /**
     * The screen type travels as the navigation argument of the AgreementScreen entry, pushed with
     * BackstackOption.WITHOUT.
     */
    private fun goToOtherAgreement(screen : AgreementContract.ScreenType) {
        navigator.navigate(
                NavigationScreen
                (AgreementScreen.ENTRY, BackstackOption.WITHOUT),
                screen)
    }

    /**
     * Dialog callback. It hands the whole Dictionary to the view model and only its code to the
     * screen, so the screen shows the choice right away rather than after the next render.
     */
    override fun setSelectedDictionary(dict: Dictionary) {
        viewModel.setSelectedLang(dict)
        view.setSelectedLang(dict.code)
    }
}
