/*
 * Presents a change-password form as a ConstraintLayout acting as the view in a presenter
 * contract. inject must run first: it resolves the presenter from this view and its hosting
 * fragment. The view then exposes both password fields' text and the send button's clicks as Rx
 * observables. State comes back through render, which colors both inputs by validity and either
 * shows or clears their errors, toggling a policy label. Small helpers hide the keyboard and move
 * focus to the toolbar, and ENTRY ties the screen to its layout for navigation.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * Screen for setting new password.
 */
class OmvChangePasswordLinkScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
        ConstraintLayout(context, attrs, defStyleAttr), OmvLoginContract.OmvChangePasswordLinkView {

    override lateinit var presenter: OmvLoginContract.OmvChangePasswordLinkPresenter

    override fun init() {
        // The qualified super call runs the contract interface's own init before the toolbar is
        // titled and its back button hidden.
        super<OmvLoginContract.OmvChangePasswordLinkView>.init()

        with(findViewById<CLMToolbar>(R.id.screen_change_password_link_toolbar)) {
            setTitle(context.getString(R.string.change_password_link_title))
            hideBackButton()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The presenter is looked up with a Pair of this view and the fragment as the factory
        // argument; until this runs, reading the lateinit presenter throws.
        presenter = injector(context).with(Pair<OmvLoginContract.OmvChangePasswordLinkView, Fragment>(this, fragment)).instance()
    }

    override fun newPasswordChanged(): Observable<String> = with(findViewById<CLMEditText>(R.id.screen_change_password_link_new_password)){
        // The inner input is cast to TextView for RxTextView, and each CharSequence is mapped to a
        // String so subscribers get a fixed snapshot rather than the live editable text.
        RxTextView.textChanges(editInputText as TextView)
                .map { it.toString() }
    }

    override fun newConfirmPasswordChanged(): Observable<String> =
            with(findViewById<CLMEditText>(R.id.screen_change_password_link_retype_new_password)) {
        RxTextView.textChanges(editInputText as TextView)
                .map { it.toString() }
    }

    override fun onChangePasswordPressed(): Observable<Any> =
            with(findViewById<CLMButton>(R.id.screen_change_password_link_send_button)) {
        // Emits one item per click of the send button; the item itself carries no data, hence Any.
        RxView.clicks(this)
    }

    override fun render(state: OmvLoginContract.OmvChangePasswordLinkViewState) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        if(state.showProgress)
            findViewById<ProgressBar>(R.id.screen_change_password_link_progress_bar).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.screen_change_password_link_progress_bar).visibility = View.GONE

        val newPassword = findViewById<CLMEditText>(R.id.screen_change_password_link_new_password)
        val confirmNewPassword = findViewById<CLMEditText>(R.id.screen_change_password_link_retype_new_password)

        // The text color follows validity even when showErrors is false, so an invalid entry turns
        // red before any error message appears.
        if (!state.isValidNewPassword) {
            newPassword.editInputText.setTextColor(ContextCompat.getColor(newPassword.context, R.color.omvAccentRed))
        } else {
            newPassword.editInputText.setTextColor(ContextCompat.getColor(newPassword.context, R.color.omvBlack))
        }

        if (!state.isValidConfirmNewPassword) {
            confirmNewPassword.editInputText.setTextColor(ContextCompat.getColor(confirmNewPassword.context, R.color.omvAccentRed))
        } else {
            confirmNewPassword.editInputText.setTextColor(ContextCompat.getColor(confirmNewPassword.context, R.color.omvBlack))
        }

        // With errors shown, an empty field gets the fixed required-field message. A non-empty
        // invalid new password shows the state's message only if there is one, and then hides the
        // policy label. A non-empty invalid confirmation always gets the mismatch message.
        if (state.showErrors) {
            if (!state.isValidNewPassword) {
                if (newPassword.editInputText.text.isNullOrEmpty()) {
                    newPassword.setError(context.getString(R.string.change_password_link_new_password_error))
                } else if (!state.newPasswordErrorMessage.isNullOrEmpty()) {
                    newPassword.setError(state.newPasswordErrorMessage)
                    findViewById<CLMLabel>(R.id.screen_change_password_link_policy_label).visibility = View.GONE
                }
            }

            if (!state.isValidConfirmNewPassword) {
                if (confirmNewPassword.editInputText.text.isNullOrEmpty()) {
                    confirmNewPassword.setError(context.getString(R.string.change_password_link_retype_new_password_error))
                } else {
                    confirmNewPassword.setError(context.getString(R.string.change_password_link_confirm_new_password_error_match))
                }
            }
        } else{
            // Hiding errors clears both fields' messages and restores the policy label, the only
            // place it is made visible again.
            newPassword.setError(null)
            confirmNewPassword.setError(null)
            findViewById<CLMLabel>(R.id.screen_change_password_link_policy_label).visibility = View.VISIBLE
        }
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token so the keyboard is hidden whichever field has focus;
        // flags of 0 request no special behavior.
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        with(findViewById<CLMToolbar>(R.id.screen_change_password_link_toolbar)){
            requestFocus()
        }
    }

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password_link)
    }
}
