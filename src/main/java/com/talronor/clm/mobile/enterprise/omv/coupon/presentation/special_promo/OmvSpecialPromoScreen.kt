/*
 * A ConstraintLayout screen that switches between a camera scanner and a manual coupon-code entry
 * panel, and feeds what the user types to the presenter. Focus on the manual input field drives
 * the layout: gaining focus brings up the keyboard, and losing it restores the scanner overlay.
 * The add-manually button, the IME action and the back button each move focus to switch modes.
 * inject must run before any listener fires, because the listeners call the presenter. render
 * writes state back into the widgets.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.widget.RxTextView
import com.otaliastudios.cameraview.CameraView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_special_promo.view.*

class OmvSpecialPromoScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvCouponContract.OmvSpecialPromoView {

    // Set only by inject; a click or IME action before that throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: OmvCouponContract.OmvSpecialPromoPresenter

    override fun init() {
        // Runs the contract's default init before the listeners below are attached.
        super<OmvCouponContract.OmvSpecialPromoView>.init()

        // The IME action and the back button both clear focus, so this lose-focus branch is what
        // restores the scanner layout for both.
        add_manually_input.editInputText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                bottomSemiTransparentView.visibility = View.VISIBLE
                add_manually_view.visibility = View.GONE
                add_manually.visibility = View.VISIBLE
                back_to_scanner_button.visibility = View.GONE
                hideKeyboard()
            } else
                showKeyboard()
        }

        // requestFocus comes last so that the focus listener opens the keyboard after the manual
        // panel is visible.
        add_manually.setOnClickListener {
            add_manually_view.visibility = View.VISIBLE
            back_to_scanner_button.visibility = View.VISIBLE
            add_manually.visibility = View.GONE
            bottomSemiTransparentView.visibility = View.GONE
            presenter.setManualView(true)
            add_manually_input.editInputText.requestFocus()
        }

        // Focus is cleared before sendCode, so the keyboard is hidden by the focus listener; the
        // code sent is the one the presenter already holds, not read from the field here.
        add_manually_input.setOnImeClick {
            add_manually_view.visibility = View.GONE
            back_to_scanner_button.visibility = View.GONE
            add_manually.visibility = View.VISIBLE
            bottomSemiTransparentView.visibility = View.VISIBLE
            add_manually_input.clearFocus()
            presenter.setManualView(false)
            presenter.sendCode()
        }

        // Only clears focus; the visibility reset happens in the focus listener's lose-focus
        // branch.
        back_to_scanner_button.setOnClickListener {
            hideKeyboard()
            presenter.setManualView(false)
            add_manually_input.editInputText.clearFocus()
        }
    }

    // Resolves the presenter from the injector, bound to this view and the hosting fragment as a
    // pair.
    override fun inject(fragment: BaseFragment) {
        presenter = context.injector().with(
                Pair<OmvCouponContract.OmvSpecialPromoView, Fragment>(this, fragment)
        ).instance()
    }

    override fun render(state: OmvCouponContract.OmvSpecialPromoViewState) {
        // A null title is shown as an empty string.
        screen_special_promo_toolbar.setTitle(state.specialPromoTitle ?: "", null)
        // setText runs on every render, and textChanges emits on it, so the value comes back
        // through codeInputChange.
        add_manually_input.editInputText.setText(state.couponId)
        if(state.showProgress)
            progressBarPromo.visibility = View.VISIBLE
        else
            progressBarPromo.visibility = View.GONE
    }

    override fun getCameraViewFromView(): CameraView {
        return cameraView
    }

    override fun openScanner(detector: OmvPromotionDetector) {
        // The camera view is made visible before the detector sets up the camera.
        cameraView.visibility = View.VISIBLE
        detector.setupCamera()
    }

    // skipInitialValue drops the text emitted on subscribe; each later edit is trimmed, so " AB12
    // " becomes "AB12".
    override fun codeInputChange(): Observable<String> {
        return RxTextView.textChanges(add_manually_input.editInputText)
                .skipInitialValue()
                .map { text -> text.toString().trim() }
    }

    override fun hideKeyboard() {
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager ;it.hideSoftInputFromWindow(rootView.windowToken, 0) }
    }

    private fun showKeyboard() {
        // SHOW_FORCED toggling opens the keyboard even when the system would not show it
        // implicitly.
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager ;it.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0) }
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_special_promo)
    }
}
