/*
 * A custom ConstraintLayout that serves as the view for the biometric permission screen. It hands
 * the presenter two Observables: confirm-button clicks and the password text. It then draws each
 * view state the presenter passes back through render. The presenter is lateinit and is only set
 * in inject, so inject has to run before anything reads it. init sets the toolbar and the
 * keyboard-action behaviour, and render switches the progress bar and chooses which error, if any,
 * the password field shows.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.util.extension.hide
import com.talronor.clm.mobile.enterprise.omv.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvBiometricPermissionScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), OmvProfileContract.OmvBiometricPermissionView {

    companion object {
        /**
         * Navigation point tied to this screen's layout resource, used to navigate here.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_permission_biometric_omv)
    }

    override lateinit var presenter: OmvProfileContract.OmvBiometricPermissionPresenter

    override fun init() {
        // Runs the contract's default init first, then looks up child views by id, so the layout
        // must already be inflated.
        super<OmvProfileContract.OmvBiometricPermissionView>.init()
        val toolbar = findViewById<CLMToolbar>(R.id.screen_permission_biometric_toolbar)
        toolbar.setTitle(context.getString(R.string.permission_biometric_authentication_title))
        toolbar.setState(ToolbarContract.State.BACK)

        val passwordEditText = findViewById<CLMEditText>(R.id.screen_permission_biometric_password)
        // When the keyboard action is pressed, focus moves to the toolbar before the keyboard is
        // hidden, so the password field does not keep focus.
        passwordEditText.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<OmvProfileContract.OmvBiometricPermissionView>.inject(fragment)
        // The injector resolves the presenter from the pair of this view and the hosting fragment,
        // so each screen instance gets a presenter bound to itself.
        presenter = context.injector()
                .with(Pair<OmvProfileContract.OmvBiometricPermissionView, Fragment>(this, fragment))
                .instance<OmvProfileContract.OmvBiometricPermissionPresenter>()
    }

    override fun confirmPressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_permission_biometric_confirm_button))

    /**
     * RxTextView.textChanges emits the current text on subscribe and then every edit, so the
     * presenter receives an initial value even before typing.
     */
    override fun passwordChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_permission_biometric_password)
                    .editInputText).map {
                        // Turns the CharSequence into a String, which is the form the contract
                        // expects.
                        it.toString()
                    }

    override fun render(state: OmvProfileContract.OmvBiometricPermissionViewState) {
        when(state.showProgress) {
            true -> showProgress()
            false -> hideProgress()
        }

        val passwordEditText = findViewById<CLMEditText>(R.id.screen_permission_biometric_password)
        // Clears any earlier error first, so an error only stays if this state asks for one again.
        passwordEditText.setError(null)
        when(state.showInternalError) {
            true -> {
                // An internal error becomes a field error only while the field is still empty: if
                // the state says showInternalError but the user has typed "a" since, no error is
                // shown.
                if (passwordEditText.editInputText.text.isNullOrEmpty()) {
                    passwordEditText.setError(context.getString(R.string.permission_biometric_password_label_error))
                }
            }
            false -> {
                // With no internal error, a non-empty message from the state is shown as the field
                // error, and null or "" leaves the field clear.
                if (state.message.isNullOrEmpty())
                    passwordEditText.setError(null)
                else
                    passwordEditText.setError(state.message)
            }
        }
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_permission_biometric_progress_bar).hide()
    }

    private fun showProgress() {
        findViewById<ProgressBar>(R.id.screen_permission_biometric_progress_bar).show()
    }

    override fun hideKeyboard() {
        // The keyboard is hidden through the window token of the root view, so it closes whichever
        // field in the window opened it.
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        val toolbar = findViewById<CLMToolbar>(R.id.screen_permission_biometric_toolbar)
        toolbar.requestFocus()
    }

}
