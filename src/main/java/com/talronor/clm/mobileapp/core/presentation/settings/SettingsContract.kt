/*
 * Defines the settings feature's contract: row view types, two permission key strings, the
 * immutable view state, and the presenter, view model and screen interfaces. The screen exposes
 * taps and switch changes as Observables that the presenter subscribes to. The presenter turns
 * them into navigation or into commands on the view model. The view model publishes
 * SettingsViewState, which the presenter passes back to the screen through render.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Observable

interface SettingsContract {

    /**
     * Each row kind carries its own integer in position, from 1 for VIEW_TYPE_EXTEND up to 8 for
     * VIEW_TYPE_HEADER, with no value repeated.
     */
    enum class ViewTypeSetting(val position: Int) {
        VIEW_TYPE_EXTEND(1),
        VIEW_TYPE_SWITCH(2),
        VIEW_TYPE_SWITCH_WITH_IMAGE(3),
        VIEW_TYPE_WITH_IMAGE(4),
        VIEW_TYPE_DELETE(5),
        VIEW_TYPE_LOGOUT(6),
        VIEW_TYPE_SWITCH_2_LINE(7),
        VIEW_TYPE_HEADER(8)
    }

    /**
     * String keys, each equal to its own constant name.
     */
    companion object {
        val GET_PERMISSION = "GET_PERMISSION"
        val SEND_PERMISSION = "SEND_PERMISSION"
    }

    /**
     * Every field has a default, so SettingsViewState() is a usable empty state: null permissions,
     * language code and name, empty lists, and all three flags false.
     */
    data class SettingsViewState(
        val permissions: Permissions? = null,
        val languageList: List<Dictionary> = emptyList(),
        val selectedLanguageCode: String? = null,
        val connectedSocials: List<String> = emptyList(),
        val socialOrder: List<Dictionary> = emptyList(),
        val socialLoginResult: String? = null,
        val socialLoginError: Boolean = false,
        val socialConnected: Boolean = false,
        val selectedLanguageName: String? = null,
        val isThemeDefault : Boolean = false
    )

    /**
     * Each permission method takes the new switch value; setSocialConnection chooses between
     * connect and disconnect by its connected flag.
     */
    interface SettingsPresenter : Architecture.Presenter {
        fun goToDashboard()
        fun sendPermissionInfo(isChecked: Boolean)
        fun sendPermissionSMS(isChecked: Boolean)
        fun sendPermissionMarketing(isChecked: Boolean)
        fun sendPermissionPush(isChecked: Boolean)
        fun setSocialConnection(domain: String, connected: Boolean)
    }

    /**
     * Typed on SettingsViewState through Architecture.ViewModel; the presenter calls these methods
     * with the values it receives from the screen.
     */
    interface SettingViewModel : Architecture.ViewModel<SettingsViewState> {
        fun sendPermissionInfo(isChecked: Boolean)
        fun sendMarketingPermission(isChecked: Boolean)
        fun sendSMSPermission(isChecked: Boolean)
        fun sendPushNotification(isChecked: Boolean)
        fun connectWithSocial(socialDomain: String)
        fun disconnectFromSocial(socialDomain: String)
        fun setSelectedLang(dict: Dictionary)
        fun isDefaultTheme(it : Boolean)
    }

    /**
     * Boolean streams carry switch positions, while Observable<Any> streams only signal a tap.
     * shareApp and setSelectedLang are calls the presenter makes back into the screen.
     */
    interface Screen : Architecture.Screen<SettingsPresenter>, BaseView {

        fun programInformationSwitched(): Observable<Boolean>
        fun programInformationClicked(): Observable<Any>

        fun marketingInformationSwitched(): Observable<Boolean>
        fun marketingInformationClicked(): Observable<Any>

        fun shareAppClicked(): Observable<Any>
        fun shareApp()

        fun pushNotificationSwitched(): Observable<Boolean>
        fun smsSwitched(): Observable<Boolean>

        fun tncClicked(): Observable<Any>
        fun gdprClicked(): Observable<Any>

        fun rateAppClicked(): Observable<Any>

        fun setSelectedLang(code: String?)
        fun render(state: SettingsViewState)

        fun languageClicked(): Observable<Any>

        fun logoutFromAllDevicesClicked(): Observable<Any>
        fun defaultThemeSwitched(): Observable<Boolean>
        fun likeOnFacebookClicked(): Observable<Any>
        fun followOnTwitterClicked(): Observable<Any>
    }

}
