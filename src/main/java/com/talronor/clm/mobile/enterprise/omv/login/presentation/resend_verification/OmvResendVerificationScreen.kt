/*
 * Custom layout that plays the resend-verification view. It gets its presenter from the Kodein
 * injector, exposes send-button clicks and email text as Rx streams, and draws the states the
 * presenter passes to render. The presenter is lateinit, so inject must run before anything reads
 * it, or Kotlin throws UninitializedPropertyAccessException. ENTRY ties this screen to its layout
 * for navigation.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification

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
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class OmvResendVerificationScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvLoginContract.OmvResendVerificationView {

    override lateinit var presenter: OmvLoginContract.OmvResendVerificationPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector is cast directly, so a context whose injector is not KodeinAwareBase fails
        // here with ClassCastException.
        val kodein = context.injector() as KodeinAwareBase
        // This view and its host fragment are passed as a Pair factory argument, so the resolved
        // presenter is bound to this exact view instance.
        presenter = kodein
                .with(Pair<OmvLoginContract.OmvResendVerificationView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        super<OmvLoginContract.OmvResendVerificationView>.init()
        findViewById<CLMToolbar>(R.id.screen_resend_verification_toolbar).apply {
            setTitle(context.getString(R.string.resend_verification_title))
            setState(ToolbarContract.State.BACK)
        }

        findViewById<CLMEditText>(R.id.screen_resend_verification_email).apply {
            // The keyboard action key does the same focus move the send press does, then closes
            // the keyboard.
            setOnImeClick {
                this@OmvResendVerificationScreen.requestToolbarFocus()
                this@OmvResendVerificationScreen.hideKeyboard() }
        }
    }

    override fun resendVerificationPressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_resend_verification_send_button))

    /**
     * skipInitialValue drops the text emitted on subscription, so the view model sees only real
     * edits. CharSequence values are turned into Strings before they leave the view.
     */
    override fun emailChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_resend_verification_email).getEditInputText())
                    .skipInitialValue()
                    .map { it.toString() }

    override fun render(state: OmvLoginContract.OmvResetPasswordViewState) {
        if (state.showProgress) findViewById<ProgressBar>(R.id.screen_resend_verification_progress_bar).visibility = View.VISIBLE
        else findViewById<ProgressBar>(R.id.screen_resend_verification_progress_bar).visibility = View.GONE
        findViewById<CLMEditText>(R.id.screen_resend_verification_email).apply {
            // Checks run in order and the first match wins. An invalid email in an empty,
            // unfocused field, for example after pressing send, shows
            // resend_verification_email_error. Typing "abc" keeps focus and text, so
            // resend_verification_email_error_incorrect shows. A valid email shows state.message
            // only when it is non-empty and marked for the mail field. Otherwise the error is
            // cleared.
            if (!state.isValidEmail && (getEditInputText().text.isNullOrEmpty() && !getEditInputText().isFocused))
                setError(context.getString(R.string.resend_verification_email_error))
            else if (!state.isValidEmail)
                setError(context.getString(R.string.resend_verification_email_error_incorrect))
            else if (!state.message.isNullOrEmpty() && state.errorMessageForMailField)
                setError(state.message)
            else
                setError(null)
        }
    }

    /**
     * Uses the root view's window token with no flags, so it works whichever child currently holds
     * focus.
     */
    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_resend_verification_toolbar)
                .requestFocus()
    }

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_resend_verification_omv)
    }
}
