/*
 * Android layout view for the QR code generator that looks up its child widgets by id on each use
 * and keeps no state besides the injected presenter. inject creates the presenter, whose
 * constructor subscribes to the button clicks exposed here, and init then sets up the toolbar and
 * the e-mail field. Typing resets the screen to its input state and enables the button only for
 * non-blank text. A click then leads through the presenter back to generateQRCode, which shows the
 * code for the current e-mail, and render only fills the e-mail field.
 */
package com.talronor.clm.mobile.enterprise.omv.qr_code_generator

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvButtonStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.generateQr
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvQRCodeGeneratorScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen {


    /**
     * Does nothing for a blank e-mail. Otherwise it shows the code container and label and hides
     * the button as INVISIBLE, so the button keeps its place in the layout, then draws the code
     * from the e-mail text.
     */
    override fun generateQRCode() {
        val email = findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text).getText()
        if (email.isNotBlank()) {
            findViewById<ConstraintLayout>(R.id.screen_qr_code_generator_qr_code_view).visibility = View.VISIBLE
            findViewById<CLMButton>(R.id.screen_qr_code_generator_button).visibility = View.INVISIBLE
            findViewById<CLMLabel>(R.id.screen_qr_code_generator_label).visibility = View.VISIBLE
            findViewById<CLMTintableImageView>(R.id.screen_qr_code_generator_qr_code_image).generateQr(email)
        }
    }

    override fun getEmailText(): String {
        // Reads the inner input widget's text, which the presenter saves on back.
        return findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text).getEditInputText().text.toString()
    }

    /**
     * Set in inject. The toolbar's back click reads it, so a click before inject would throw for
     * an uninitialized lateinit property.
     */
    override lateinit var presenter: OmvQRCodeGeneratorContract.OmvQRCodeGeneratorPresenter

    override fun inject(fragment: BaseFragment) {
        super<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen>.inject(fragment)
        // Kodein resolves the presenter with the screen and fragment pair as argument; building it
        // subscribes to buttonGenerateQRPressed, so the button must already be in the layout here.
        presenter = context.injector().with(Pair<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen, Fragment>(this@OmvQRCodeGeneratorScreen, fragment))
                .instance()
    }

    override fun init() {
        super<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen>.init()
        initToolbar()
        initEmailEditText()
    }

    private fun initToolbar() {
        with(findViewById<CLMToolbar>(R.id.screen_qr_code_generator_toolbar)) {
            setState(ToolbarContract.State.DEFAULT)
            setTitle(this@OmvQRCodeGeneratorScreen.context.getString(R.string.qr_code_generator_toolbar_title))
            setOnLeftIconClick { presenter.onBackClick() }
            setLeftCustomIcon(ContextCompat.getDrawable(this@OmvQRCodeGeneratorScreen.context, R.drawable.ic_back))
        }
    }

    private fun initEmailEditText() {
        findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text)
                .setOnImeClick { findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text).clearFocus() }
        findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text)
                .getEditInputText()
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) = Unit

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                            onEmailChanged(s)
                })
    }

    override fun render(state: OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState) {
        state.email?.let { findViewById<CLMEditText>(R.id.screen_qr_code_generator_email_edit_text).setText(it)}
    }

    // Hides the generated code and enables the button only for a non-blank e-mail.
    private fun onEmailChanged(s: CharSequence?) {
        // Any edit, including one after a code was shown, hides the code and label and brings the
        // button back, so a shown code does not stay beside changed text.
        findViewById<ConstraintLayout>(R.id.screen_qr_code_generator_qr_code_view).visibility = View.GONE
        findViewById<CLMButton>(R.id.screen_qr_code_generator_button).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.screen_qr_code_generator_label).visibility = View.GONE
        // Whitespace-only text counts as empty, e.g. "  " leaves the button disabled and grey,
        // matching the blank check in generateQRCode.
        if (s != null && s.isNotBlank()) {
            findViewById<CLMButton>(R.id.screen_qr_code_generator_button).setStateEnabled(true)
            findViewById<CLMButton>(R.id.screen_qr_code_generator_button).setStyle(OmvButtonStyles.OMV_EMPTY_BACKGROUND_SECONDARY_BUTTON)
        }
        else {
            findViewById<CLMButton>(R.id.screen_qr_code_generator_button).setStateEnabled(false)
            findViewById<CLMButton>(R.id.screen_qr_code_generator_button).setStyle(OmvButtonStyles.OMV_EMPTY_BACKGROUND_GREY_BUTTON)
        }
    }

    companion object {
        /**
         * Navigation entry point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_qr_code_generator)
    }

    override fun buttonGenerateQRPressed(): Observable<Any> {
        // Emits on each click of the generate button; the presenter subscribes once, from its
        // constructor.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_qr_code_generator_button))
    }
}
