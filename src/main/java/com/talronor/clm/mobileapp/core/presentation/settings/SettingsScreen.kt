/*
 * Builds the settings screen as a LinearLayout that fills rows from the screen_settings layout and
 * connects them to a SettingsPresenter. inject must run before init and before any callback,
 * because both presenter and baseFragment are lateinit. Changes the user makes flow to the
 * presenter in two ways: listeners set in init call presenter methods directly, and Observables
 * returned by the *Clicked and *Switched methods emit row clicks and switch changes. State flows
 * back through render, which sets a switch only when its current value differs.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

open class SettingsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), SettingsContract.Screen, Architecture.CLMCallback {

    /**
     * Set only by inject; reading it before then throws UninitializedPropertyAccessException, so
     * the listeners set in init must not fire before inject.
     */
    override lateinit var presenter: SettingsContract.SettingsPresenter

    override fun inject(fragment: BaseFragment) {
        // Kodein's with passes this screen and the fragment as the argument of a factory binding,
        // so each screen gets a presenter built for that pair.
        presenter = context.injector().with(Pair<SettingsContract.Screen, androidx.fragment.app.Fragment>(this, fragment)).instance<SettingsPresenter>()
        baseFragment = fragment
    }

    /**
     * Fills labels and visibility first, then adds the title listener, then adds switch listeners.
     * Listeners are added last, so preparing the rows cannot reach the presenter.
     */
    override fun init() {
        super.init()
        prepareOldSettings()
        initTitle()
        // The push toggle goes through the overridable permissionPush, while the other three
        // consent switches call the presenter inline.
        findViewById<View>(R.id.push).findViewById<CLMSwitch>(R.id.recordSwitch)
            .setOnCheckedChangeListener { compoundButton, state -> permissionPush(compoundButton, state) }

        findViewById<View>(R.id.sms).findViewById<CLMSwitch>(R.id.recordSwitch)
            .setOnCheckedChangeListener { compoundButton, state ->
                presenter.sendPermissionSMS(state)
            }

        findViewById<View>(R.id.marketingInformation).findViewById<CLMSwitch>(R.id.recordSwitch)
            .setOnCheckedChangeListener { _, state ->

                presenter.sendPermissionMarketing(state)
            }

        findViewById<View>(R.id.programInformation).findViewById<CLMSwitch>(R.id.recordSwitch)
            .setOnCheckedChangeListener { _, state ->

                presenter.sendPermissionInfo(state)
            }

        // Only user-initiated toggles change the social connection
        findViewById<View>(R.id.connectWithFacebook).findViewById<Switch>(R.id.dataSwitch)
            .setOnCheckedChangeListener { view, state ->
                if (view.isPressed) {
                    // Each connection row passes its one-letter code together with the new switch
                    // state.
                    presenter.setSocialConnection("F", state)
                }
            }

        findViewById<View>(R.id.connectWithGoogle).findViewById<Switch>(R.id.dataSwitch)
            .setOnCheckedChangeListener { view, state ->
                if (view.isPressed) {
                    presenter.setSocialConnection("A", state)
                }
            }

        findViewById<View>(R.id.connectWithTwitter).findViewById<Switch>(R.id.dataSwitch)
            .setOnCheckedChangeListener { view, state ->
                if (view.isPressed) {
                    presenter.setSocialConnection("T", state)
                }
            }
    }

    /**
     * Sets fixed labels and icons, and hides rows. Hidden rows stay in the hierarchy, so later
     * findViewById calls on them still succeed.
     */
    open fun prepareOldSettings() {
        // defaultTheme is hidden here, but render still sets its switch and defaultThemeSwitched
        // still observes it.
        findViewById<View>(R.id.rejectedOffers).visibility = View.GONE
        findViewById<View>(R.id.defaultTheme).visibility = View.GONE

        findViewById<View>(R.id.connectWithFacebook).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_connect_facebook))

        findViewById<View>(R.id.connectWithFacebook).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_facebook)

        findViewById<View>(R.id.connectWithGoogle).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_connect_google))

        findViewById<View>(R.id.connectWithGoogle).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_social_google)

        findViewById<View>(R.id.connectWithTwitter).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_connect_twitter))

        findViewById<View>(R.id.connectWithTwitter).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_twitter)

        // Labels and icons for the connectWithGoogle and connectWithTwitter rows are set above
        // even though those rows are hidden here. Of the four connection rows, only
        // connectWithFacebook is left visible by this method.
        findViewById<View>(R.id.connectWithApple).visibility = View.GONE
        findViewById<View>(R.id.connectWithTwitter).visibility = View.GONE
        findViewById<View>(R.id.connectWithGoogle).visibility = View.GONE

        // Both consent rows get the same top label and differ only in their bottom label.
        findViewById<View>(R.id.programInformation).findViewById<CLMLabel>(R.id.recordLabelTop)
            .setText(context.getString(R.string.labels_cma_settings_consents_receiving))

        findViewById<View>(R.id.programInformation).findViewById<CLMLabel>(R.id.recordLabelBottom)
            .setText(context.getString(R.string.labels_cma_settings_consents_programInformation))

        findViewById<View>(R.id.marketingInformation).findViewById<CLMLabel>(R.id.recordLabelTop)
            .setText(context.getString(R.string.labels_cma_settings_consents_receiving))

        findViewById<View>(R.id.marketingInformation).findViewById<CLMLabel>(R.id.recordLabelBottom)
            .setText(context.getString(R.string.labels_cma_settings_consents_marketingInformation))

        // For push and sms the text goes into the switch's own clmSwitchsText, not into a separate
        // label.
        findViewById<View>(R.id.push).findViewById<CLMSwitch>(R.id.recordSwitch).clmSwitchsText
            .setText(context.getString(R.string.labels_cma_settings_consents_notification_push))

        findViewById<View>(R.id.sms).findViewById<CLMSwitch>(R.id.recordSwitch).clmSwitchsText
            .setText(context.getString(R.string.labels_cma_settings_consents_notification_sms))

        findViewById<View>(R.id.rateApp).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_sharing_rateUs))

        findViewById<View>(R.id.rateApp).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_star)

        findViewById<View>(R.id.shareApp).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_sharing_shareApp))

        findViewById<View>(R.id.shareApp).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_share_app)

        findViewById<View>(R.id.likeOnFB).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_sharing_likeOnFacebook))

        findViewById<View>(R.id.likeOnFB).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_facebook)

        findViewById<View>(R.id.followOnTwitter).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_sharing_followOnTwitter))

        findViewById<View>(R.id.followOnTwitter).findViewById<CLMTintableImageView>(R.id.recordImage)
            .setImageResource(R.drawable.ic_twitter)

        findViewById<View>(R.id.tnc).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_regulations_termsAndConditions))

        findViewById<View>(R.id.gdpr).findViewById<CLMLabel>(R.id.recordLabel)
            .setText(context.getString(R.string.labels_cma_settings_regulations_gdpr))
    }

    /**
     * The listener looks up the title views each time it runs, so it depends on surveysTitle,
     * toolbar and appbar all being in this layout.
     */
    private fun initTitle() {
        // Swap the large title for the toolbar title once the app bar is collapsed
        val listener =
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset + findViewById<CLMLabel>(R.id.surveysTitle).height <= 1) {
                    findViewById<CLMLabel>(R.id.surveysTitle).animate().alpha(0.0f)
                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title)
                        .animate().alpha(1.0f)
                    // The toolbar gets the settings title only in the collapsed state and an empty
                    // title otherwise, so the title is never shown twice.
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_settings_title)
                } else {
                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title)
                        .animate().alpha(0.0f)
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle("")
                    findViewById<CLMLabel>(R.id.surveysTitle).animate().alpha(1.0f)
                }
            }
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(listener)
    }

    /**
     * Each part of the state is applied only when it is present, so a state with null fields
     * leaves those parts of the screen as they were.
     */
    override fun render(state: SettingsContract.SettingsViewState) {

        if (state.permissions != null) {
            // Push is delegated to an open method, while sms, marketing and program information
            // are compared and set inline below.
            setPushNotification(state.permissions)


            // The switch is set only when the stored value differs from what it already shows, so
            // an unchanged value is not reapplied.
            if (state.permissions.sms != findViewById<View>(R.id.sms).findViewById<CLMSwitch>(R.id.recordSwitch).isChecked()) {
                findViewById<View>(R.id.sms).findViewById<CLMSwitch>(R.id.recordSwitch)
                    .setChecked(state.permissions.sms!!)
            }

            if (state.permissions.adverts != findViewById<View>(R.id.marketingInformation).findViewById<CLMSwitch>(
                    R.id.recordSwitch
                ).isChecked()
            ) {
                findViewById<View>(R.id.marketingInformation).findViewById<CLMSwitch>(R.id.recordSwitch)
                    .setChecked(state.permissions.adverts!!)
            }

            if (state.permissions.info != findViewById<View>(R.id.programInformation).findViewById<CLMSwitch>(
                    R.id.recordSwitch
                ).isChecked()
            ) {
                findViewById<View>(R.id.programInformation).findViewById<CLMSwitch>(R.id.recordSwitch)
                    .setChecked(state.permissions.info!!)
            }

            // This check is nested inside the permissions check, so a language name that arrives
            // with null permissions does not update the language row.
            if (state.selectedLanguageName != null) {
                findViewById<View>(R.id.language).findViewById<CLMLabel>(R.id.recordLabel)
                    .setText(context.getString(R.string.labels_cma_core_common_data_language))

                findViewById<View>(R.id.language).findViewById<CLMLabel>(R.id.recordValue)
                    .setText(state.selectedLanguageName)

            }
        }

        if (state.socialLoginResult != null) {
            // The code that was just connected or disconnected takes its switch state from
            // socialConnected, not from the loaded connection list.
            renderSocialConnection(state.socialLoginResult!!, state.socialConnected)
        }

        // The connections loaded with the screen, but for the code just connected or disconnected,
        // whose switch socialConnected has set.
        if (!state.connectedSocials.isNullOrEmpty()) {
            state.connectedSocials!!.forEach {
                if (it != state.socialLoginResult) renderSocialConnection(it, true)
            }
        }

        // Applied to the hidden defaultTheme row, and it runs whether or not permissions are
        // present.
        var newSwitch: Boolean = state.isThemeDefault
        setCheckIfNotSame(newSwitch, findViewById<View>(R.id.defaultTheme).findViewById(R.id.recordSwitch))


    }

    /**
     * The same compare-then-set rule that render uses inline for the consent switches.
     */
    private fun setCheckIfNotSame(isChecked: Boolean, clmSwitch: CLMSwitch) {
        if (isChecked != clmSwitch.isChecked())
            clmSwitch.setChecked(isChecked)
    }

    // Social codes: T = Twitter, S = Apple, F = Facebook, A = Google
    private fun renderSocialConnection(socialConnect: String, connected: Boolean) {
        // A code that matches none of the four branches changes nothing. Because this is a
        // programmatic setChecked, the switch is not pressed, and the listeners from init do not
        // call setSocialConnection.
        when (socialConnect) {
            "T" -> findViewById<View>(R.id.connectWithTwitter).findViewById<Switch>(
                R.id.dataSwitch
            ).setChecked(connected)
            "S" -> findViewById<View>(R.id.connectWithApple).findViewById<Switch>(R.id.dataSwitch)
                .setChecked(connected)
            "F" -> findViewById<View>(R.id.connectWithFacebook).findViewById<Switch>(
                R.id.dataSwitch
            ).setChecked(connected)
            "A" -> findViewById<View>(R.id.connectWithGoogle).findViewById<Switch>(R.id.dataSwitch)
                .setChecked(connected)
        }
    }

    /**
     * Open so a subclass can change how the push permission is shown. It follows the same
     * compare-then-set rule as the other consent switches.
     */
    open fun setPushNotification(permissions: Permissions) {
        if (permissions.push != findViewById<View>(R.id.push).findViewById<CLMSwitch>(R.id.recordSwitch).isChecked())
            findViewById<View>(R.id.push).findViewById<CLMSwitch>(R.id.recordSwitch)
                .setChecked(permissions.push!!)
    }

    /**
     * Called from the push switch listener set in init. This version ignores compoundButton and
     * forwards only the new state.
     */
    open fun permissionPush(compoundButton: CompoundButton, state: Boolean) {
        presenter.sendPermissionPush(state)
    }

    /**
     * Clicks on the whole row, as opposed to programInformationSwitched, which watches only the
     * switch inside the row.
     */
    override fun programInformationClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.programInformation))
    }

    /**
     * checkedChanges emits the current state on subscribe; skipInitialValue drops that emission so
     * only later changes are sent. This method observes the inner clmSwitchs, while the other
     * *Switched methods use recordSwitch itself as the CompoundButton.
     */
    override fun defaultThemeSwitched(): Observable<Boolean> {
        return RxCompoundButton.checkedChanges(
            findViewById<View>(R.id.defaultTheme).findViewById<CLMSwitch>(R.id.recordSwitch).clmSwitchs
        ).skipInitialValue()
    }

    override fun programInformationSwitched(): Observable<Boolean> {

        return RxCompoundButton.checkedChanges(
            findViewById<View>(R.id.programInformation).findViewById<CompoundButton>(R.id.recordSwitch)
        ).skipInitialValue()
    }

    override fun marketingInformationClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.marketingInformation))
    }

    override fun marketingInformationSwitched(): Observable<Boolean> {
        return RxCompoundButton.checkedChanges(
            findViewById<View>(R.id.marketingInformation).findViewById<CompoundButton>(R.id.recordSwitch)
        ).skipInitialValue()
    }

    override fun pushNotificationSwitched(): Observable<Boolean> {
        return RxCompoundButton.checkedChanges(
            findViewById<View>(R.id.push).findViewById<CompoundButton>(R.id.recordSwitch)
        ).skipInitialValue()
    }

    override fun smsSwitched(): Observable<Boolean> {
        // Emits a single true and completes, and is not tied to the sms switch. SMS changes reach
        // the presenter through the listener set in init.
        return Observable.just(true)
    }

    override fun rateAppClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.rateApp))
    }

    override fun shareAppClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.shareApp))
    }

    override fun likeOnFacebookClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.likeOnFB))
    }

    override fun followOnTwitterClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.followOnTwitter))
    }

    override fun tncClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.tnc))
    }

    override fun gdprClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.gdpr))
    }

    override fun logoutFromAllDevicesClicked(): Observable<Any> {
        // logout is looked up as a label directly, not as a row containing a label.
        return RxView.clicks(findViewById<CLMLabel>(R.id.logout))
    }

    override fun languageClicked(): Observable<Any> {
        return RxView.clicks(findViewById<View>(R.id.language))
    }

    /**
     * Shares plain text made of the store listing address plus this app's package name, so the
     * shared link follows whichever package is installed.
     */
    override fun shareApp() {
        var sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + context.packageName
        )
        sharingIntent.type = "text/plain"

        // Starts the intent with the view's context and no chooser.
        context.startActivity(sharingIntent)

    }

    override fun setSelectedLang(languageCode: String?) {
        // A null language code means nothing happens. On success the dashboard is requested first, then
        // the activity is recreated so its resources reload in the new language.
        baseFragment.changeLanguageSingle(languageCode ?: return)
            ?.subscribeBy(onSuccess = {


                presenter.goToDashboard()

                baseFragment.activity?.recreate()


            })
    }

    /**
     * Does nothing in this class.
     */
    open fun behaviorToolbar() {
    }

    /**
     * Set in inject together with presenter, and used by setSelectedLang to change the language
     * and recreate the activity.
     */
    protected lateinit var baseFragment: BaseFragment

    companion object {
        /**
         * Navigation entry that ties this screen to the screen_settings layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_settings)
    }
}
