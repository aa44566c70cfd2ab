/*
 * Implements the change-password view as a custom ConstraintLayout that drives three password
 * inputs. It exposes button clicks and field text as Rx observables and draws each view state the
 * presenter passes to render. inject must assign the lateinit presenter before either password
 * field loses focus, because the focus listeners read presenter.state. Validation happens in two
 * places: focus listeners check the new and confirm fields against the presenter's policy regexes,
 * and render sets text colours and sets or clears error messages from the state flags.
 */
package com.talronor.clm.mobile.enterprise.omv.member.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_change_password_omv.view.*
import kotlin.text.Regex

/**
 * Class represents the view of screen to changing/setting password for member
 * It contains 3 inputs (old password, new password and confirm new password)
 */
class OmvChangePasswordScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OmvMemberContract.OmvChangePasswordView{

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvMemberContract.OmvChangePasswordPresenter

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password_omv)
    }

    override fun init() {
        super<OmvMemberContract.OmvChangePasswordView>.init()
        screen_change_password_omv_toolbar.setTitle(context.getString(R.string.change_password_title))
        screen_change_password_omv_toolbar.setState(ToolbarContract.State.BACK)

        // Focus is requested on the toolbar before the keyboard is hidden; if the toolbar takes
        // focus, the confirm field loses it and its focus listener below runs.
        screen_change_password_omv_confirm_new_password.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }

        screen_change_password_omv_new_password.editText?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                // Each policy with a non-null rule must match the whole text; every failing rule
                // calls setError in turn, so the last failing policy's message stays shown. For
                // example, if the text fails both a first and a second policy, the second message
                // is displayed. Passing all rules does not clear an earlier error here.
                for(policy in presenter.state.passwordPolicyList){
                    policy.rule?.let {
                        val regex = Regex(it)
                        if(!regex.matches(screen_change_password_omv_new_password.editText?.text.toString()))
                            screen_change_password_omv_new_password.setError(policy.message)
                    }
                }
            }
        }

        screen_change_password_omv_confirm_new_password.editText?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                // Same policy check applied to the confirmation text; whether it equals the new
                // password is left to the state flags used in render.
                for(policy in presenter.state.passwordPolicyList){
                    policy.rule?.let {
                        val regex = Regex(it)
                        if(!regex.matches(screen_change_password_omv_confirm_new_password.editText?.text.toString()))
                            screen_change_password_omv_confirm_new_password.setError(policy.message)
                    }
                }
            }
        }
    }

    /**
     * Each subscription emits once per click on the confirm button.
     */
    override fun onChangePasswordPressed(): Observable<Any> =
        RxView.clicks(screen_change_password_omv_confirm_button)

    override fun onCancelPressed(): Observable<Any> =
        RxView.clicks(screen_change_password_omv_cancel_button)

    /**
     * RxTextView.textChanges also emits the current text on subscription, so subscribers receive
     * the initial value before any edit.
     */
    override fun oldPasswordChanged(): Observable<String> =
        RxTextView.textChanges(screen_change_password_omv_old_password.editInputText)
            .map { it.toString() }

    override fun newPasswordChanged(): Observable<String> =
        RxTextView.textChanges(screen_change_password_omv_new_password.editInputText)
            .map { it.toString() }

    override fun newConfirmPasswordChanged(): Observable<String> =
        RxTextView.textChanges(screen_change_password_omv_confirm_new_password.editInputText)
            .map { it.toString() }


    override fun render(state: OmvMemberContract.OmvChangePasswordViewState){

        if(state.showProgress) {
            screen_change_password_omv_progress_bar.visibility = View.VISIBLE
        } else {
            screen_change_password_omv_progress_bar.visibility = View.GONE
        }


        // Colour follows validity even when showErrors is false, so an invalid new password turns
        // red before any message appears.
        if(!state.isValidNewPassword){
            screen_change_password_omv_new_password.editInputText.setTextColor(ContextCompat.getColor(screen_change_password_omv_new_password.context, R.color.omvAccentRed))
        } else {
            screen_change_password_omv_new_password.editInputText.setTextColor(ContextCompat.getColor(screen_change_password_omv_new_password.context, R.color.omvBlack))
        }

        if(!state.isValidConfirmNewPassword){
            screen_change_password_omv_confirm_new_password.editInputText.setTextColor(ContextCompat.getColor(screen_change_password_omv_confirm_new_password.context, R.color.omvAccentRed))
        } else {
            screen_change_password_omv_confirm_new_password.editInputText.setTextColor(ContextCompat.getColor(screen_change_password_omv_confirm_new_password.context, R.color.omvBlack))
        }

        // Invalid fields that are empty get their empty-field string; non-empty ones get the
        // state's message, or the mismatch string for the confirm field. Valid fields are not
        // cleared in this branch, so an older error stays until a state with showErrors false
        // arrives.
        if(state.showErrors) {
            if (!state.isValidOldPassword) {
                if (screen_change_password_omv_old_password.editInputText.text.isNullOrEmpty()) {
                    screen_change_password_omv_old_password.setError(context.getString(R.string.change_password_old_password_error))
                } else {
                    // A non-empty field whose state message is null or empty keeps whatever error
                    // it already had.
                    if(!state.oldPasswordErrorMessage.isNullOrEmpty())
                        screen_change_password_omv_old_password.setError(state.oldPasswordErrorMessage)
                }
            }

            if (!state.isValidNewPassword) {
                if (screen_change_password_omv_new_password.editInputText.text.isNullOrEmpty()) {
                    screen_change_password_omv_new_password.setError(context.getString(R.string.change_password_new_password_error))
                } else {
                    if(!state.newPasswordErrorMessage.isNullOrEmpty())
                        screen_change_password_omv_new_password.setError(state.newPasswordErrorMessage)
                }
            }

            if (!state.isValidConfirmNewPassword) {
                if (screen_change_password_omv_confirm_new_password.editInputText.text.isNullOrEmpty()) {
                    screen_change_password_omv_confirm_new_password.setError(context.getString(R.string.change_password_confirm_new_password_error))
                } else {
                   // The confirm field has no state message, so any non-empty invalid confirmation
                   // is reported with the mismatch string.
                   screen_change_password_omv_confirm_new_password.setError(context.getString(R.string.change_password_confirm_new_password_error_match))
                }
            }
        }else{
            // Hiding errors clears all three fields, including errors set earlier by the policy
            // focus listeners.
            screen_change_password_omv_old_password.setError(null)
            screen_change_password_omv_new_password.setError(null)
            screen_change_password_omv_confirm_new_password.setError(null)
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<OmvMemberContract.OmvChangePasswordView>.inject(fragment)
        // The presenter is retrieved from the injector with this view and the hosting fragment
        // passed as its argument.
        presenter = context.injector().with(Pair<OmvMemberContract.OmvChangePasswordView, Fragment>(this, fragment)).instance()
    }

    override fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so the keyboard is hidden whichever field holds
        // focus.
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        screen_change_password_omv_toolbar.requestFocus()
    }

}
