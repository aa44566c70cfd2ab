/*
 * A six-digit one-time-code entry view that serves as the view side of the OTP presenter contract.
 * Each digit field gets three listeners: a focus listener that swaps its background, a text
 * watcher that records whether the field is filled and moves focus forward, and a key listener
 * that moves focus back on delete. The six fill flags are shared by the watchers and render. Once
 * all six are set, the watcher passes the joined code to the presenter, and render enables the
 * confirm button. inject must run before any text change reaches a watcher, because presenter is
 * lateinit and reading it earlier throws.
 */
package com.talronor.clm.mobileapp.core.presentation.otp

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpPresenter
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpView
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpViewState
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_otp.view.*

class OtpScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OtpView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_otp)
    }

    override lateinit var presenter: OtpPresenter
    // The fill flags, one per digit field. Only NumberWatcher writes them, and both render and the
    // watcher read them to decide whether the code is complete.
    private var firstNumberHasValue = false
    private var secondNumberHasValue = false
    private var thirdNumberHasValue = false
    private var fourthNumberHasValue = false
    private var fifthNumberHasValue = false
    private var sixthNumberHasValue = false

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved through the Kodein injector, with this view and the hosting
        // fragment passed as the factory argument.
        presenter = context.injector().with(Pair<OtpView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // The interface's default init is named explicitly and runs before the toolbar and digit
        // fields are wired.
        super<OtpView>.init()
        initToolbar()
        initTextViews()
    }

    private fun initToolbar() {
        otp_toolbar.setState(ToolbarContract.State.BACK)
        otp_toolbar.setTitle(R.string.labels_cma_otp_title)
    }

    override fun render(state: OtpViewState) {
        if (state.showProgress) otp_progress_bar.visibility = View.VISIBLE
        else otp_progress_bar.visibility = View.GONE

        // The confirm button follows the fill flags rather than anything in the state, so its
        // enabled state reflects what is actually typed in the fields.
        if (firstNumberHasValue && secondNumberHasValue && thirdNumberHasValue && fourthNumberHasValue
                && fifthNumberHasValue && sixthNumberHasValue) {
            setButtonEnabled(true)
            otp_error_label.visibility = View.INVISIBLE
        } else {
            setButtonEnabled(false)
        }

        // A null phone number leaves the number already on screen unchanged.
        state.phoneNumber?.let { setPhoneNumber(it) }
    }

    private fun setPhoneNumber(number: String) {
        otp_phone_number.text = number
    }

    // The array must hold at least six chars, or the index access throws. Index 0 goes to field 1
    // and index 5 to field 6. Each setText fires that field's NumberWatcher, so a full array also
    // moves focus along and sends the code through setCodeOTP.
    override fun updateView(code: CharArray) {
        otp_number1.setText(code[0].toString())
        otp_number2.setText(code[1].toString())
        otp_number3.setText(code[2].toString())
        otp_number4.setText(code[3].toString())
        otp_number5.setText(code[4].toString())
        otp_number6.setText(code[5].toString())
    }

    override fun wrongCode() {
        otp_error_label.visibility = View.VISIBLE
    }

    private fun initTextViews() {
        otp_number1.onFocusChangeListener = NumberOnFocusChangeListener()
        otp_number2.onFocusChangeListener = NumberOnFocusChangeListener()
        otp_number3.onFocusChangeListener = NumberOnFocusChangeListener()
        otp_number4.onFocusChangeListener = NumberOnFocusChangeListener()
        otp_number5.onFocusChangeListener = NumberOnFocusChangeListener()
        otp_number6.onFocusChangeListener = NumberOnFocusChangeListener()

        otp_number1.addTextChangedListener(NumberWatcher(1))
        otp_number2.addTextChangedListener(NumberWatcher(2))
        otp_number3.addTextChangedListener(NumberWatcher(3))
        otp_number4.addTextChangedListener(NumberWatcher(4))
        otp_number5.addTextChangedListener(NumberWatcher(5))
        otp_number6.addTextChangedListener(NumberWatcher(6))

        // Field 1 has no earlier field, so a delete there moves focus nowhere.
        otp_number1.setOnKeyListener(NumberKeyListener(1))
        otp_number2.setOnKeyListener(NumberKeyListener(2))
        otp_number3.setOnKeyListener(NumberKeyListener(3))
        otp_number4.setOnKeyListener(NumberKeyListener(4))
        otp_number5.setOnKeyListener(NumberKeyListener(5))
        otp_number6.setOnKeyListener(NumberKeyListener(6))
    }

    override fun confirmButtonClicks(): Observable<Any> {
        return RxView.clicks(otp_confirm_button)
    }

    override fun cancelButtonClicks(): Observable<Any> {
        return RxView.clicks(otp_cancel_button)
    }

    override fun resendButtonClicks(): Observable<Any> {
        return RxView.clicks(otp_resend_button)
    }

    // A disabled button is drawn at half opacity, so it looks inactive as well as ignoring taps.
    private fun setButtonEnabled(isEnabled: Boolean) {
        otp_confirm_button.isEnabled = isEnabled
        if (isEnabled) otp_confirm_button.alpha = 1f
        else otp_confirm_button.alpha = 0.5f
    }

    inner class NumberOnFocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // A null view is ignored, leaving every background unchanged.
            if (view == null) return

            if (hasFocus) view.background = ContextCompat.getDrawable(view.context, R.drawable.background_input_view_focus)
            else view.background = ContextCompat.getDrawable(view.context, R.drawable.background_input_view)
        }

    }

    // Moves focus to the next digit field and sends the code once all six fields are filled
    inner class NumberWatcher(private val numberOfNumber: Int) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           // Typing into field 3 sets thirdNumberHasValue and moves focus to field 4. Clearing
           // field 3 sets the flag false and leaves focus where it is. Field 6 hands focus to the
           // surrounding layout, so no digit field keeps the cursor.
           when (numberOfNumber) {
               1 -> {
                   firstNumberHasValue = s.toString().isNotEmpty()
                   if (firstNumberHasValue) otp_number2.requestFocus()
               }
               2 -> {
                   secondNumberHasValue = s.toString().isNotEmpty()
                   if (secondNumberHasValue) otp_number3.requestFocus()
               }
               3 -> {
                   thirdNumberHasValue = s.toString().isNotEmpty()
                   if (thirdNumberHasValue) otp_number4.requestFocus()
               }
               4 -> {
                   fourthNumberHasValue = s.toString().isNotEmpty()
                   if (fourthNumberHasValue) otp_number5.requestFocus()
               }
               5 -> {
                   fifthNumberHasValue = s.toString().isNotEmpty()
                   if (fifthNumberHasValue) otp_number6.requestFocus()
               }
               6 -> {
                   sixthNumberHasValue = s.toString().isNotEmpty()
                   if (sixthNumberHasValue)  otp_numbers_layout.requestFocus()
               }
           }

            // If the fields hold 1, 2, 3, 4, 5 and 6, the presenter receives "123456". The button
            // is not enabled here; that happens in render. Any empty field disables the button at
            // once.
            if (firstNumberHasValue && secondNumberHasValue && thirdNumberHasValue && fourthNumberHasValue
                    && fifthNumberHasValue && sixthNumberHasValue) {
                presenter.setCodeOTP("" + otp_number1.text + otp_number2.text +otp_number3.text +
                        otp_number4.text +otp_number5.text +otp_number6.text)
            } else {
                setButtonEnabled(false)
            }
        }
    }

    // On delete key release, moves focus back to the previous digit field
    inner class NumberKeyListener(private val numberOfNumber: Int) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
                // Action 1 is KeyEvent.ACTION_UP, so focus moves back only when the key is
                // released. The key-down event returns false, which lets the field delete its own
                // character first. In a filled field 4, the press clears the digit and the release
                // moves focus to field 3. The release is consumed for every field, field 1
                // included.
                if (event.action == 1) {
                    when (numberOfNumber) {
                        2 -> {
                            otp_number1.requestFocus()
                        }
                        3 -> {
                            otp_number2.requestFocus()
                        }
                        4 -> {
                            otp_number3.requestFocus()
                        }
                        5 -> {
                            otp_number4.requestFocus()
                        }
                        6 -> {
                            otp_number5.requestFocus()
                        }
                    }
                    return true
                }
            }
            return false
        }
    }
}
