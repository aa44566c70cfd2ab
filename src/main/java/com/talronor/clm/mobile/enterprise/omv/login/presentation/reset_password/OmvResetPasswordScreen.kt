/*
 * Custom layout implementing the reset-password view. It exposes send-button clicks and trimmed
 * email text as Rx streams, draws progress and email errors from each view state, and handles
 * keyboard and toolbar focus. Its presenter is resolved from the injector in inject, keyed by this
 * view and its fragment, so inject must run before anything reads presenter. init sets the toolbar
 * title and back state, and makes the keyboard action on the email field move focus away and close
 * the keyboard.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvResetPasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvLoginContract.OmvResetPasswordView {

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY =
            Architecture.Navigator.NavigationPoint(
                R.layout.screen_reset_password_omv
            )
    }

    /**
     * Set only in inject; because it is lateinit, reading it earlier throws.
     */
    override lateinit var presenter: OmvLoginContract.OmvResetPasswordPresenter

    override fun init() {
        super<OmvLoginContract.OmvResetPasswordView>.init()

        findViewById<CLMToolbar>(R.id.screen_reset_password_toolbar).apply {
            setTitle(context.getString(R.string.reset_password_title))
            setState(ToolbarContract.State.BACK)
        }

        findViewById<CLMEditText>(R.id.screen_reset_password_email).setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        presenter =
            injector(context).with(Pair<OmvLoginContract.OmvResetPasswordView, Fragment>(this, fragment)).instance()
    }

    override fun resetPasswordPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_reset_password_send_button))
    }

    override fun emailChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_reset_password_email).editInputText).skipInitialValue().map {
            it.toString().trim()
        }
    }

    override fun render(state: OmvLoginContract.OmvResetPasswordViewState) {
        if (state.showProgress) findViewById<ProgressBar>(R.id.screen_reset_password_progress_bar).visibility = View.VISIBLE
        else findViewById<ProgressBar>(R.id.screen_reset_password_progress_bar).visibility = View.GONE

        findViewById<CLMEditText>(R.id.screen_reset_password_email).apply {
            // For an invalid email, an empty field without focus gets the generic error and
            // anything else gets the incorrect-address error. For a valid email, state.message is
            // shown only when it is non-empty and flagged for the mail field; every other case
            // clears the error.
            if (!state.isValidEmail) {
                if (editInputText.text.isNullOrEmpty() && !editInputText.isFocused) setError(context.getString(R.string.reset_password_email_error))
                else setError(context.getString(R.string.reset_password_email_error_incorrect))
            } else if (!state.message.isNullOrEmpty() && state.errorMessageForMailField) setError(state.message)
            else setError(null)
        }
    }

    override fun hideKeyboard() {
        val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token identifies the window whose keyboard is hidden; flags 0
        // sets no hide conditions.
        inputMethodManager.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_reset_password_toolbar).requestFocus()
    }
}
