/*
 * A ConstraintLayout custom view that implements the OMV login view: it turns user input into Rx
 * observables and redraws itself from presenter states. Control runs in a set order. inject
 * obtains the presenter from Kodein, passing this view and its fragment as the factory argument.
 * init then sets up the toolbar, the biometric checkbox, keyboard handling and a flavor-dependent
 * button. After that, the presenter subscribes to the observables and pushes states to render,
 * which toggles biometric entries, the progress bar and field errors. The presenter is lateinit,
 * so inject must run before the biometric checkbox is clicked.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvCheckbox
import com.talronor.clm.mobile.enterprise.omv.util.extension.hide
import com.talronor.clm.mobile.enterprise.omv.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OmvLoginScreen : ConstraintLayout, OmvLoginContract.OmvLoginView {
    //Architecture
    override lateinit var presenter: OmvLoginContract.OmvLoginPresenter
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Pair(this, fragment) is the argument of a Kodein factory binding keyed by the Pair
        // type, and the TypeReference subclasses keep the generic types so the binding can be
        // matched; null means no tag.
        presenter = injector(context).With(InjectWithPairTypeReference(), Pair(this, fragment)).Instance(InjectPresenterTypeReference(), null)
    }

    //Init
    override fun init() {
        // super<OmvLoginContract.OmvLoginView> picks the contract's default init rather than one
        // from ConstraintLayout's hierarchy.
        super<OmvLoginContract.OmvLoginView>.init()
        findViewById<CLMToolbar>(R.id.screen_login_omv_toolbar).apply {
            setTitle(context.getString(R.string.login_toolbar_title))
            setState(ToolbarContract.State.BACK)
        }

        initBiometricPermissionCheckBox()

        findViewById<CLMEditText>(R.id.screen_login_omv_password_edit_text).apply {
            // The keyboard action on the password field ends editing: focus moves to the toolbar
            // and the soft keyboard closes, and nothing is submitted from here.
            setOnImeClick {
                requestToolbarFocus()
                hideKeyboard()
            }
        }
        // Only the flavors "omvSi" and "omvSk" show the don't-have-email button. Any other flavor
        // sets GONE, so the button takes no layout space; for example, "omvSi" gives VISIBLE and
        // "omvAt" gives GONE.
        val flavor = (injector(context).kodein.Instance(InitBuildConfigTypeReference(), null) as OmvBuildConfig).flavor

        if(flavor =="omvSi" || flavor =="omvSk"){
            findViewById<CLMButton>(R.id.screen_login_omv_button_dont_have_email).setVisibility(View.VISIBLE)
        }else{
            findViewById<CLMButton>(R.id.screen_login_omv_button_dont_have_email).setVisibility(View.GONE)
        }
    }

    //Presenter Binding
    override fun biometricPressed() =
        RxView.clicks(findViewById<CardView>(R.id.screen_login_biometric_card_view)).throttleFirst(600, TimeUnit.MILLISECONDS)
    /**
     * throttleFirst passes the first click and drops the others within the next 600 ms. Taps at 0,
     * 300 and 700 ms emit at 0 and 700. The biometric, Facebook and Google streams use the same
     * throttle, while the forgot-password, resend and don't-have-email clicks are not throttled.
     */
    override fun loginPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_login_omv_button_login)).throttleFirst(600, TimeUnit.MILLISECONDS)
    override fun loginChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_login_omv_email_edit_text).editInputText).map { it.toString().trim() }
    override fun doNotHaveEmailPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_login_omv_button_dont_have_email))
    /**
     * The password is trimmed the same way, so leading and trailing spaces never reach the
     * presenter.
     */
    override fun passwordChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_login_omv_password_edit_text).editInputText).map { it.toString().trim() }
    override fun resetPasswordPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_login_omv_button_forgot_password))
	 override fun resendActivationPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_login_omv_button_resend_activation))
    override fun facebookPressed(): Observable<Any> =
        RxView.clicks(findViewById<CardView>(R.id.screen_login_omv_facebook_card_view)).throttleFirst(600, TimeUnit.MILLISECONDS)
    override fun googlePressed(): Observable<Any> =
        RxView.clicks(findViewById<CardView>(R.id.screen_login_omv_google_card_view)).throttleFirst(600, TimeUnit.MILLISECONDS)


    //Util
    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(rootView.windowToken, 0)
    }
    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_login_omv_toolbar).requestFocus()
    }

    //Render
    override fun render(state: OmvLoginContract.OmvLoginViewState) {
        // Biometric visibility is recomputed on every render, before field errors are applied.
        handleBiometricAuthVisibility(state)
        handleBiometricPermissionVisibility(state)

        if (state.shouldShowProgressBar)
            findViewById<ProgressBar>(R.id.screen_login_omv_progress_bar).show()
        else
            findViewById<ProgressBar>(R.id.screen_login_omv_progress_bar).hide()

        val fieldType = state.field
        val emailTextView = findViewById<CLMEditText>(R.id.screen_login_omv_email_edit_text)
        val passwordTextView = findViewById<CLMEditText>(R.id.screen_login_omv_password_edit_text)
        // The error branches only ever set errors and never clear them. Clearing happens in the
        // else branch or in hideErrors, so a stale error stays until one of those runs.
        when(fieldType) {
            // In BOTH, the internal error marks whichever fields are empty, and state.errorMessage is
            // ignored.
            OmvLoginContract.LoginFieldType.BOTH -> {
                // The email and password checks are separate when blocks, so each field is tested
                // on its own: if both are empty, both get an error.
                when (state.isError) {
                    true -> {
                        if (emailTextView.editInputText.text.isNullOrEmpty()) emailTextView.setError(context.getString(R.string.login_email_label_error))
                    }
                    else -> {}
                }
                when (state.isError) {
                    true -> {
                        if (passwordTextView.editInputText.text.isNullOrEmpty()) passwordTextView.setError(context.getString(R.string.login_password_label_error))
                    }
                    else -> {}
                }
            }
            // With isError, an error goes on the email field only if it is empty. Otherwise a
            // non-empty errorMessage is shown on it; a null or "" message leaves the field as it
            // was.
            OmvLoginContract.LoginFieldType.LOGIN -> {
                when (state.isError) {
                    true -> {
                        if (emailTextView.editInputText.text.isNullOrEmpty()) emailTextView.setError(context.getString(R.string.login_email_label_error))
                    }
                    else -> {
                        if (state.errorMessage?.isNotEmpty() == true) emailTextView.setError(state.errorMessage)
                    }
                }
            }
            // Mirrors the LOGIN branch, but acts on the password field.
            OmvLoginContract.LoginFieldType.PASSWORD -> {
                when(state.isError){
                    true -> {
                        if (passwordTextView.editInputText.text.isNullOrEmpty()) passwordTextView.setError(context.getString(R.string.login_password_label_error))
                    }
                    else -> {
                        if (state.errorMessage?.isNotEmpty() == true) passwordTextView.setError(state.errorMessage)
                    }
                }
            }
            else -> {
                // Any other field value clears the errors on both inputs.
                emailTextView.setError(null)
                passwordTextView.setError(null)
            }
        }
    }

    override fun render(state: LoginScreen.LoginViewState) {

    }

    /**
     * Clears both field errors whatever the current state holds.
     */
    override fun hideErrors() {
        findViewById<CLMEditText>(R.id.screen_login_omv_email_edit_text).setError(null)
        findViewById<CLMEditText>(R.id.screen_login_omv_password_edit_text).setError(null)
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_login_omv_progress_bar).hide()
    }

    // region Biometric Authentication Handler
    /**
     * Handle Biometric auth entry visibility
     */
    private fun handleBiometricAuthVisibility(state: OmvLoginContract.OmvLoginViewState) {
        state.run {
            // The card needs all three conditions. grantedUserBiometricPermission is compared with
            // == true, so both null and false hide the card.
            if (supportBiometric && hasEncryptedPassword && grantedUserBiometricPermission == true) {
                findViewById<CardView>(R.id.screen_login_biometric_card_view).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.screen_login_biometric_card_view).visibility = View.GONE
            }
        }
    }
    // endregion

    // region Biometric Permission
    /**
     * if device support biometric and user not has biometric permission show Biometric checkbox
     * then user can choose allow or disallow biometric permission
     */
    private fun handleBiometricPermissionVisibility(state: OmvLoginContract.OmvLoginViewState) {
        state.run {
            // This condition is the opposite of the card's permission test: when biometrics are
            // supported, exactly one of the card and the checkbox is visible, and when they are
            // not supported, both are GONE.
            if (supportBiometric && grantedUserBiometricPermission != true) {
                findViewById<OmvCheckbox>(R.id.screen_login_omv_biometric_permission_check).visibility = View.VISIBLE
            } else {
                findViewById<OmvCheckbox>(R.id.screen_login_omv_biometric_permission_check).visibility = View.GONE
            }
        }
    }

    private fun initBiometricPermissionCheckBox() {
        findViewById<OmvCheckbox>(R.id.screen_login_omv_biometric_permission_check).apply {
            setClickListener(null)
            // Each toggle sends the new checked value to the presenter. If inject has not run yet,
            // reading the lateinit presenter throws UninitializedPropertyAccessException.
            setClickListener { _, isChecked ->
                presenter.setBiometricPermission(isChecked)
            }
        }
    }
    // endregion

    //region ViewName
    override fun viewName(): String? =
            super<OmvLoginContract.OmvLoginView>.viewName()
    //endregion

    //region showTools
    override fun showSnackbar(message: String, view: View) {
        super<OmvLoginContract.OmvLoginView>.showSnackbar(message, view)
    }

    override fun showSnackbar(messageId: Int, view: View) {
        super<OmvLoginContract.OmvLoginView>.showSnackbar(messageId, view)
    }

    override fun showToast(message: String) {
        super<OmvLoginContract.OmvLoginView>.showToast(message)
    }
    //endregion

    companion object {
        /**
         * The navigation point for this screen, identified by the screen_login_omv layout
         * resource.
         */
        val ENTRY =
                Architecture.Navigator.NavigationPoint(R.layout.screen_login_omv)
    }

    /**
     * The constructors chain down to the three-argument form, with null attrs and default style 0.
     * The two-argument one is what Android calls when inflating the view from XML.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
