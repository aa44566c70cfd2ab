/*
 * Login screen that draws each LoginViewState and turns the user's taps and typing into Rx streams
 * for the presenter. The presenter subscribes to streams such as loginChanged, passwordChanged,
 * loginPressed, biometricPressed and resetPasswordPressed, then calls render with a new state.
 * render passes that state to small handlers for the input fields, the error warning, the login
 * button and the biometric icon. inject must run before render, because render reads the lateinit
 * presenter to pick the login hint.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.setTextIfNotSame
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.talronor.clm.mobileapp.login.data.Program
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class LoginScreen @JvmOverloads constructor(context: Context,
                  attrs: AttributeSet? = null,
                  defStyle: Int = 0)
    : ConstraintLayout(context, attrs!!, defStyle), LoginContract.LoginView {
    /**
     * Set only in inject; calling render before inject throws, because setHintLogin reads this
     * property.
     */
    override lateinit var presenter: LoginContract.LoginPresenter

    companion object
    {
        // Navigation target for this screen, keyed by the screen_login layout.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_login)
    }

    /**
     * Snapshot of the whole screen; render in this file reads only username, password,
     * wrongPassword, message and doShowBiometricAuth.
     */
    data class LoginViewState(val loginSuccessful: Boolean = false,
                              val wrongPassword: Boolean = false,
                              val username: String = "",
                              val password: String = "",
                              val message: String? = null,
                              var programId: Long? = null,
                              val programs: List<Program> = listOf(),
                              val isTacNotUpdated: Boolean? = null,
                              override val stateNetwork: String? = null,
                              override val stateSync: String = "",
                              val doShowBiometricAuth: Boolean = false,
                              val isAuthPhoneNumber: Boolean = false,
                              val isAuthIdentifiers: Boolean = false,
                              val isAuthEmail: Boolean = false,
                              val isAuthLogin: Boolean = false): BaseViewModel.ApplicationViewState

    /**
     * These overrides forward to the default implementations in LoginContract.LoginView.
     */
    override fun showSnackbar(messageId: Int, parentView: View) {
        super<LoginContract.LoginView>.showSnackbar(messageId, parentView)
    }

    override fun showSnackbar(message: String, parentView: View) {
        super<LoginContract.LoginView>.showSnackbar(message, parentView)
    }

    override fun showToast(message: String) {
        super<LoginContract.LoginView>.showToast(message)
    }

    /**
     * Clicks on the toolbar's custom right button, whose label init sets to the forgot-password
     * question.
     */
    override fun resetPasswordPressed(): Observable<Any> = RxView.clicks(findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).findViewById<View>(R.id.custom_btn_right))

    override fun biometricPressed(): Observable<Any> = RxView.clicks(findViewById<ImageView>(R.id.biometric))

    /**
     * The presenter chooses the hint text; the keyboard type is set by comparing that text with
     * the phone number label, so any other hint gets an email-style text keyboard.
     */
    private fun setHintLogin(state: LoginViewState){
        val hintLogin = presenter.getHintLogin(state)
        // A phone number hint switches the login field to a numeric keyboard
        if(context.getString(R.string.labels_cma_login_data_phoneNumber) == hintLogin){
            findViewById<CLMEditText>(R.id.mail).setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        else{
            findViewById<CLMEditText>(R.id.mail).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
        }
        findViewById<CLMEditText>(R.id.mail).renderHint(hintLogin)
    }


    /**
     * The biometric icon is removed from the layout when hidden, not just made invisible.
     */
    private fun handleBiometricVisibility(state: LoginViewState){
        if(state.doShowBiometricAuth){
            findViewById<ImageView>(R.id.biometric).visibility = View.VISIBLE
        }
        else {
            findViewById<ImageView>(R.id.biometric).visibility = View.GONE
        }
    }

    /**
     * Marks the error; a state with wrongPassword false dismisses any earlier warning and field
     * errors.
     */
    private fun handlePasswordValidation(state: LoginViewState){
        if (state.wrongPassword) {
            showWarning(state.message)
            findViewById<CLMEditText>(R.id.password).setError()
            findViewById<CLMEditText>(R.id.mail).setError()
        } else {
            // Clearing the background removes the red image that showWarning puts on the toolbar.
            findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).setBackgroundImage(null)
            findViewById<CLMLabel>(R.id.wrongPasswordMessage).visibility = View.GONE
            findViewById<CLMEditText>(R.id.password).setError(null)
            findViewById<CLMEditText>(R.id.mail).setError(null)
        }
    }

    /**
     * Both fields must be non-empty; for example, username "a" with password "" dims the button to
     * half opacity and disables it.
     */
    private fun handleLoginButtonAbility(state: LoginViewState){
        when {
            state.username.isNotEmpty() && state.password.isNotEmpty() -> {
                findViewById<CLMButton>(R.id.login).alpha = 1f
                findViewById<CLMButton>(R.id.login).isEnabled = true
            }
            else -> {
                findViewById<CLMButton>(R.id.login).alpha = 0.5f
                findViewById<CLMButton>(R.id.login).isEnabled = false
            }
        }
    }

    private fun showWarning(text: String?) {
        findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).setBackgroundImage(context.getDrawable(R.drawable.red_background))
        // A null message still shows the label, only with empty text.
        findViewById<CLMLabel>(R.id.wrongPasswordMessage).setText(text?: "")
        findViewById<CLMLabel>(R.id.wrongPasswordMessage).visibility = View.VISIBLE
    }

    /**
     * Every call sets both branches of each property, so the screen depends only on the latest
     * state and not on earlier calls; the field texts are written first, then the hint, error,
     * button and biometric handlers run.
     */
    override fun render(state: LoginViewState) {
        setTextIfNotSame((findViewById<CLMEditText>(R.id.mail).editInputText as TextView), state.username)
        setTextIfNotSame(findViewById<CLMEditText>(R.id.password).editInputText as TextView, state.password)

        setHintLogin(state)
        handlePasswordValidation(state)
        handleLoginButtonAbility(state)
        handleBiometricVisibility(state)
    }

    override fun passwordChanged(): Observable<String> {
        // Emits the current text as soon as it is subscribed to, then each edit, trimmed; for
        // example "  pw " becomes "pw".
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.password).editInputText as TextView).map { it.toString().trim() }
    }

    override fun loginChanged(): Observable<String> {
        // Unlike passwordChanged, skipInitialValue drops the text present at subscription, so only
        // later edits are emitted.
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.mail).editInputText as TextView).skipInitialValue().map { it.toString().trim() }
    }

    override fun hideKeyboard() {
        // The keyboard is hidden using the root view's window token, so it works whichever field
        // has focus.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(rootView.windowToken,0)
        findViewById<CLMEditText>(R.id.password).setEndIconMode(0)
    }

    override fun loginPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.login))

    override fun init() {
        super<LoginContract.LoginView>.init()
        // This label belongs to the button that resetPasswordPressed listens to.
        findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).setCustomButton(context.getString(R.string.labels_cma_login_forgotPassword_title_question))
        findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).setTitle(R.string.labels_cma_login_title)
    }

    override fun inject(fragment: BaseFragment) {
        super<LoginContract.LoginView>.inject(fragment)
        // The presenter is fetched from Kodein with this view and its fragment as the argument, so
        // it is tied to this screen instance.
        presenter = injector(context).with(Pair<LoginContract.LoginView, BaseFragment>(this, fragment)).instance()
    }

    /**
     * Fixed name that identifies this view.
     */
    override fun viewName() = "login screen"

}
