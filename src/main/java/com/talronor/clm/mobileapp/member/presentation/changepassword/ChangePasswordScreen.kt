/*
 * Shows a change-password form inside a layout and enables its submit button only when every
 * tracked condition holds. It keeps a map of boolean checks: one per filled-in field and one per
 * password policy that has a rule. The text-change streams and render() both write to this map,
 * and each write recomputes the button state. render() switches between reset mode (new and
 * confirm fields) and change mode (old and new fields). It also shows result dialogs and re-checks
 * the new password against each policy. inject() must run before render(), because render() uses
 * the dialog and fragment that inject() sets.
 */
package com.talronor.clm.mobileapp.member.presentation.changepassword

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMCombinedValidator
import com.talronor.clm.mobileapp.core.util.components.CLMFieldRequiredValidator
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRegexValidator
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.CLMValidator
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_change_password.view.*

class ChangePasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), MemberContract.ChangePasswordView {

    override lateinit var presenter: MemberContract.ChangePasswordPresenter
    // Keys are either one of the three field keys below or a policy position as a string, such as
    // "0" or "1". A key that is absent counts as passing, so an empty map enables the button.
    internal val buttonValidators = mutableMapOf<String, Boolean>()
    private lateinit var dialog: Dialog
    private lateinit var fragment: BaseFragment
    private var passwordPolicies: List<PasswordPolicy> = listOf()
    // Only used as map keys. They cannot clash with policy keys, which are plain digit strings.
    private var emptyNewPassword: String = "emptyNewPassword"
    private var emptyConfirmPassword: String = "emptyConfirmPassword"
    private var emptyOldPassword: String = "emptyOldPassword"
    // Set from the view state on each render. The text streams read it to decide which field
    // entries they record.
    private var isResetPassword: Boolean = false

    val observableList: ArrayList<Observable<Boolean>> = ArrayList()

    companion object {
        // Navigation target that opens this screen's layout.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password)
    }

    override fun onChangePasswordPressed(): Observable<Any> {
        return RxView.clicks(passwordButton)
    }

    // RxBinding's textChanges emits the current text on subscribe, so the field's entry is set
    // before the user types anything.
    override fun oldPasswordChanged(): Observable<String> {
        return RxTextView.textChanges(passwordOld.editInputText)
            .map { editText ->
                var key = buttonValidators.keys.find { it == emptyOldPassword }
                // In reset mode the old-password field is hidden, so its entry is removed and
                // never put back. A hidden empty field therefore cannot disable the button.
                if (key != null) buttonValidators.remove(emptyOldPassword)
                if(!isResetPassword) {
                    buttonValidators[emptyOldPassword] = editText.isNotBlank()
                    setDoneButtonActive(isButtonEnabled())
                }
                return@map editText.toString()
            }
    }

    override fun newPasswordChanged(): Observable<String> {
        return RxTextView.textChanges(passwordNew.editInputText)
            .map { editText ->
                var key = buttonValidators.keys.find { it == emptyNewPassword }
                if (key != null) buttonValidators.remove(emptyNewPassword)
                // The new password is required in both modes, so this entry is always recorded.
                buttonValidators[emptyNewPassword] = editText.isNotBlank()
                setDoneButtonActive(isButtonEnabled())
                return@map editText.toString()
            }
    }

    override fun confirmNewPasswordChanged(): Observable<String> {
        return RxTextView.textChanges(confirmPassword.editInputText)
            .map { editText ->
                var key = buttonValidators.keys.find { it == emptyConfirmPassword }
                if (key != null) buttonValidators.remove(emptyConfirmPassword)
                // Mirrors the old-password stream: the confirm entry is recorded only in reset
                // mode, where that field is visible.
                if(isResetPassword) {
                    buttonValidators[emptyConfirmPassword] = editText.isNotBlank()
                    setDoneButtonActive(isButtonEnabled())
                }
                return@map editText.toString()
            }
    }


    // A disabled button is drawn at half opacity as a visual cue, in addition to ignoring clicks.
    private fun setDoneButtonActive(enable: Boolean) {
        passwordButton.isEnabled = enable
        if (enable) {
            passwordButton.alpha = 1f
        } else {
            passwordButton.alpha = 0.5f
        }
    }

    override fun render(state: MemberContract.ChangePasswordViewState) {
        isResetPassword = state.isResetPassword

        if(isResetPassword){
            confirmPassword.visibility = View.VISIBLE
            passwordOld.visibility = View.GONE
        }else{
            confirmPassword.visibility = View.GONE
            passwordOld.visibility = View.VISIBLE
        }

        // The dialog is reused across renders. Each render replaces its content and listeners with
        // the current state's text and outcome.
        if (state.showDialog) {
            dialog.setTitle(state.textDialog)
            dialog.setContentView(R.layout.change_password_dialog)
            dialog.findViewById<TextView>(R.id.description).text = state.textDialog

            dialog.findViewById<View>(R.id.okBtn).setOnClickListener {
                dialog.dismiss()
            }
            // Dismissing after a successful change leaves the screen through a back press.
            // Clearing showDialog on the state object stops a later render of that same state from
            // showing the dialog again.
            dialog.setOnDismissListener {
                if (state.isSuccessChangePassword) fragment.requireActivity().onBackPressed()
                state.showDialog = false
            }
            // Skipping show() on an open dialog avoids a second show when render runs while it is
            // already visible.
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
        // An empty policy list keeps the previous list and its map entries unchanged.
        if (state.passwordPolicyList.isNotEmpty()) {
            passwordPolicies = state.passwordPolicyList
            passwordPolicyList.render(
                object : Architecture.CLMListView.Renderable {
                    override val size: Int = state.passwordPolicyList.size

                    override fun bindView(view: View, position: Int) {
                        view.findViewById<CLMLabel>(R.id.descriptionPasswordPolicy).text =
                            state.passwordPolicyList[position].message
                        // A policy without a rule only shows its message. It adds no map entry, so
                        // it never blocks the button.
                        state.passwordPolicyList[position].rule?.let {
                            val validator = CLMCombinedValidator(
                                arrayOf<CLMValidator>(
                                    CLMFieldRequiredValidator(),
                                    CLMRegexValidator(it)
                                )
                            )
                            // Checks the new password from the state, not from the field, against
                            // both a required-field check and the rule's regex.
                            val isValid = validator.validate(state.newPassword)
                            if (isValid) {
                                view.findViewById<CLMLabel>(R.id.descriptionPasswordPolicy).style =
                                    CLMLabelStyles.HEADER_3_ON_SURFACE_SECONDARY
                                view.findViewById<CLMTintableImageView>(R.id.imagePasswordPolicy)
                                    .setImageDrawable(context.getDrawable(R.drawable.icons_secondary_approve_password_validation))
                                view.findViewById<CLMTintableImageView>(R.id.imagePasswordPolicy).background =
                                    null
                            } else {
                                view.findViewById<CLMLabel>(R.id.descriptionPasswordPolicy).style =
                                    CLMLabelStyles.HEADER_3_ON_SURFACE_VARIANT
                                view.findViewById<CLMTintableImageView>(R.id.imagePasswordPolicy)
                                    .setImageDrawable(null)
                                view.findViewById<CLMTintableImageView>(R.id.imagePasswordPolicy).background =
                                    context.getDrawable(R.drawable.icons_black_38_cancel_password_validation)
                            }
                            // Keyed by list position, so each row's entry is overwritten on
                            // rebind. Example: rows 0 and 1 give "0" to true and "1" to false,
                            // which keeps the button disabled.
                            val key =
                                buttonValidators.keys.find { key -> key == position.toString() }
                            if (key != null) buttonValidators.remove(position.toString())
                            buttonValidators[position.toString()] = isValid
                        }

                    }

                }

            )
        }
        // Recomputes the button after the mode and policy results may have changed, even when no
        // text event has fired.
        setDoneButtonActive(isButtonEnabled())
    }

    // Before scanning, removes an entry left over from the other mode. In reset mode it drops the
    // old-password entry when a new-password entry exists. In change mode it drops the confirm
    // entry.
    private fun isButtonEnabled(): Boolean {
        if(isResetPassword){
            val key = buttonValidators.keys.find { key -> key == emptyNewPassword }
            if (key != null) buttonValidators.remove(emptyOldPassword)
        }else{
            val key = buttonValidators.keys.find { key -> key == emptyConfirmPassword }
            if (key != null) buttonValidators.remove(emptyConfirmPassword)
        }

        // Any single false disables the button. Example: {emptyNewPassword=true, "0"=true,
        // "1"=false} returns false.
        var isButtonEnabled = true
        buttonValidators.keys.forEach { key: String ->
            if (buttonValidators[key] == false)
                isButtonEnabled = false
        }
        return isButtonEnabled
    }

    // Must be called once before the screen renders. It builds the presenter from this view and
    // fragment, and sets the dialog and fragment that render() uses.
    override fun inject(fragment: BaseFragment) {
        presenter = context.injector()
            .with(Pair<MemberContract.ChangePasswordView, Fragment>(this, fragment)).instance()
        // Uses the fragment's context so the dialog can be shown over its activity.
        dialog = Dialog(fragment.requireContext())
        this.fragment = fragment

        toolbar.setTitle(context.getString(R.string.labels_cma_member_account_edit_password), TextView.BufferType.NORMAL)
        toolbar.hideBackgroundImage()
        toolbar.hideBackButton()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The close icon on the right goes to the previous screen through the router, not through
        // the activity's back press. The back button is hidden above.
        toolbar.setOnFirstRightIconClick {
            context.injector().kodein.instance<Architecture.Router>().previousScreen()
        }
        toolbar.setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
        passwordPolicyList.setLayout(R.layout.change_password_item_password_policy)

    }
}
