/*
 * Reset-password screen as a custom ConstraintLayout: it turns button clicks and email-field edits
 * into Rx streams for a presenter and redraws itself from the presenter's view state. inject must
 * run first, because it assigns the lateinit presenter from the Kodein injector, keyed by this
 * view and the host fragment, and installs the focus listener that flags an empty field. render
 * shows any message as a toast, toggles the progress indicator, and asks the presenter for a hint
 * that also decides the field's keyboard type.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_reset_password.view.*

class ResetPasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoginContract.ResetPasswordView {

    // Assigned only in inject; any use before that throws UninitializedPropertyAccessException.
    override lateinit var presenter: LoginContract.ResetPasswordPresenter

    override fun init() {
        // The qualified super call runs the default init declared on the ResetPasswordView
        // interface.
        super<LoginContract.ResetPasswordView>.init()
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the window token of the root
        // view.
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    private fun setHintLogin(state: ResetPasswordViewState) {
        val hint = presenter.getHintResetPassword(state)
        // If the hint text equals the phone-number label, the field takes digits only; any other
        // hint gets an email keyboard with autocomplete.
        if (context.getString(R.string.labels_cma_login_data_phoneNumber) == hint) {
            reset_password_mail.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            reset_password_mail.setInputType(InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
        }
        reset_password_mail.renderHint(hint)
    }


    // The with block lets message and showProgress be read directly from state.
    override fun render(state: ResetPasswordViewState) = with (state) {
        message?.let {
            // Every rendered state with a non-null message shows the toast, so rendering the same
            // state twice shows it twice.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        if (showProgress) {
            progress.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also frees the space the indicator took.
            progress.visibility = View.GONE
        }
        setHintLogin(state)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter binding is selected by the pair of this view and the fragment.
        presenter = injector(context)
                .with(Pair<LoginContract.ResetPasswordView, BaseFragment>(this, fragment))
                .instance()

        // The check runs only when focus leaves the field, so typing never raises the required
        // error.
        reset_password_mail.getEditInputText().setOnFocusChangeListener { textView, hasFocus ->
            if (!hasFocus) {
                // Marks the field as required when it is left empty
                if (reset_password_mail.getEditInputText().text.isNullOrBlank()) {
                    reset_password_mail.setError(context.getString(R.string.labels_cma_core_validation_fieldRequired))
                } else {
                    // Passing null clears an error set earlier.
                    reset_password_mail.setError(null)
                }
            }
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)

    }

    override fun showSnackbar(message: String, yourCoordinatorLayout: View) {
        super.showSnackbar(message, yourCoordinatorLayout)

    }

    override fun showSnackbar(messageResource: Int, yourCoordinatorLayout: View) {
        super.showSnackbar(messageResource, yourCoordinatorLayout)

    }

    companion object {
        /**
         * Navigation point identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reset_password)
    }

    override fun showToolbar() {
        clm_collapsing_toolbar.hideBackgroundImage()
        clm_collapsing_toolbar.setTitle(R.string.labels_cma_login_forgotPassword_title)
    }

    override fun resetPasswordPressed(): Observable<Any> = RxView.clicks(passwordRecovery)

    // skipInitialValue drops the text emitted on subscription, so only user edits reach the
    // presenter; the map step clears the error once the text is non-blank, but only the focus
    // listener sets it.
    override fun emailChanged(): Observable<String> = RxTextView.textChanges(reset_password_mail.getEditInputText())
            .skipInitialValue()
            .map {
                reset_password_mail.getEditInputText().text.let {
                    if (!it.isNullOrBlank()) {
                        reset_password_mail.setError(null)
                    }
                }
                it.toString() }

    override fun viewName(): String? = super.viewName()

    // With all defaults, a state shows no message, no progress, and treats the email as valid.
    data class ResetPasswordViewState(
            override val stateNetwork: String? = "",
            override val stateSync: String? = "",
            val email: String = "",
            val message: String? = null,
            val showProgress: Boolean = false,
            val isValidEmail: Boolean = true,
            val resetPasswordSuccessful: Boolean = false,
            val isAuthPhoneNumber: Boolean = false,
            val isAuthIdentifiers: Boolean = false,
            val isAuthEmail: Boolean = false,
            val isAuthLogin: Boolean = false) : BaseViewModel.ApplicationViewState


}
