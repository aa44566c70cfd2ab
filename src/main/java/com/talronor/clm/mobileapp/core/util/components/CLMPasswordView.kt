/*
 * A password entry view with a password field, a confirmation field and a list of policy rows that
 * show which rules the password meets. Nothing is validated until setPasswordPolicyList is called:
 * it attaches one regex validator per policy to the password field and renders one row per policy.
 * It then combines all validator streams so that each change updates the password validity and
 * redraws the rows. Callers read validity through validChanges, which stays false until that call.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import io.reactivex.Observable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.subjects.BehaviorSubject

class CLMPasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    val passwordEditText: CLMEditText
    val confirmEditText: CLMEditText
    val clmListView: CLMListView
    val observableList = arrayListOf<Observable<Boolean>>()
    var list = arrayListOf<PasswordPolicy>()
    /**
     * Starts false and turns true only through setPasswordPolicyList, either when every rule
     * passes or when the policy list is empty.
     */
    private var isValidPassword: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Holds whether the confirmation text equals the password text, as set by the confirmation
     * field's text listener.
     */
    private var isValidConfirmPassword: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        inflate(context, R.layout.view_clm_password, this)
        passwordEditText = findViewById(R.id.passwordPolicyEditText)
        confirmEditText = findViewById(R.id.confirmPasswordEditText)
        clmListView = findViewById(R.id.passwordPolicyList)
        clmListView.setLayout(R.layout.view_clm_password_policy_list_item)

        // Hides the soft keyboard each time the password field loses focus.
        passwordEditText.setOnFocusChangeListener { view: View, b: Boolean -> if (!b) hideKeyboard() }
    }

    fun setPasswordPolicyList(passwordPolicyList: List<PasswordPolicy>) {
        list = passwordPolicyList as ArrayList<PasswordPolicy>
        // The comparison runs only when the confirmation text changes, and it uses the password
        // text at that moment.
        confirmEditText.setTextListener { isValidConfirmPassword.onNext(it == getText()) }

        list.forEach {
            // Validators are appended in policy order, so observableList[i] pairs with list[i],
            // which bindView relies on.
            observableList.add(CLMRegexValidator(it.rule!!.toRegex().pattern ).attachTo(passwordEditText))
        }

        clmListView.render(object : Architecture.CLMListView.Renderable {
            override val size: Int = list.size

            override fun bindView(view: View, position: Int) {
                view.findViewById<CLMLabel>(R.id.passwordPolicyText).text = list[position].message
                // Reads this row's validator result synchronously; true selects the primary style
                // with the cancel icon, false selects the variant style with the false icon.
                val bool = observableList[position].blockingFirst()
                if (bool) {
                    view.findViewById<CLMLabel>(R.id.passwordPolicyText).setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_PRIMARY)
                    view.findViewById<CLMTintableImageView>(R.id.passwordPolicyImage).setImageDrawable(context.getDrawable(R.drawable.cancel_password_validation))
                } else {
                    view.findViewById<CLMLabel>(R.id.passwordPolicyText).setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
                    view.findViewById<CLMTintableImageView>(R.id.passwordPolicyImage).setImageDrawable(context.getDrawable(R.drawable.false_password_validation))
                }
            }
        })

        // combineLatest over no sources emits nothing, so an empty policy list marks the password
        // valid directly.
        if (!list.isEmpty()) {
            // The password is valid only when every policy rule is satisfied
            val combined = observableList
                    .combineLatest { results -> results.all { it } }
            // Emits only after every validator has produced a value, and on each later change; for
            // example, results true, false, true give false.
            combined.subscribe {
                isValidPassword.onNext(it)
                this@CLMPasswordView.clmListView.refreshList()
            }
        } else isValidPassword.onNext(true)
    }

    fun setText(value : String){
        passwordEditText.renderText(value)
    }

    fun getText(): String = passwordEditText.text

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * A BehaviorSubject replays its latest value to new subscribers, and distinctUntilChanged
     * drops repeats, so subscribers see only changes.
     */
    fun validChanges(): Observable<Boolean> = isValidPassword.distinctUntilChanged()

}
