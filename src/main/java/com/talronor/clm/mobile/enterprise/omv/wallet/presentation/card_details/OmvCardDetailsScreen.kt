/*
 * Renders a single card's details and exposes its edit and delete clicks and its screen-brightness
 * controls to a presenter. inject must run first: it resolves the presenter and image renderer and
 * keeps the fragment whose window the brightness methods change. render turns each view state into
 * visibility changes. A present card gets a gradient background, a name, a number and a barcode,
 * while a missing card switches to an empty view. Button clicks go back out as Observables that
 * the presenter subscribes to.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.generateBarcode
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.isAutoBrightness
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvCardDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvWalletContract.OmvCardDetailsView {
    override lateinit var presenter: OmvWalletContract.OmvCardDetailsPresenter

    /**
     * Assigned only in inject; the brightness methods read it, so calling them before inject
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var baseFragment: BaseFragment

    override fun inject(fragment: BaseFragment) {
        super<OmvWalletContract.OmvCardDetailsView>.inject(fragment)
        // The presenter factory takes this view together with the fragment as its argument, so
        // each screen gets its own presenter.
        presenter = injector(context).with(Pair<OmvWalletContract.OmvCardDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
        baseFragment = fragment
    }

    lateinit var imageRenderer: ImageRenderer

    override fun init() {
        super<OmvWalletContract.OmvCardDetailsView>.init()
        // The cast assumes the inflated layout holds a CLMToolbar with this id; any other view
        // type throws ClassCastException.
        val toolbar = findViewById<View>(R.id.toolbar) as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.card_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun render(state: OmvWalletContract.OmvCardDetailsViewState) {
        // Progress visibility is set before and apart from the card branch, so a state can show
        // the spinner over either the card or the empty view.
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }

        // A null card falls through the elvis to renderNoDataView, which hides the details scroll
        // view.
        state.card?.let { card ->
            findViewById<LinearLayout>(R.id.card_no_data_view).visibility = View.GONE
            // With color1 "#0000FF" and color2 "#FF0000" the gradient runs blue to red; a null or
            // blank color2 repeats color1, giving a flat fill.
            val colors: IntArray = card.color2?.let {
                if (it.isNotBlank()) {
                    intArrayOf(Color.parseColor(card.color1), Color.parseColor(it))
                } else
                    intArrayOf(Color.parseColor(card.color1), Color.parseColor(card.color1))
            }
                    ?: intArrayOf(Color.parseColor(card.color1), Color.parseColor(card.color1))
            val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            // The radius is in pixels, not dp, so the corner looks different on screens of
            // different density.
            gd.cornerRadius = 45f
            findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CardView>(R.id.card_view).background = gd
            findViewById<ScrollView>(R.id.card_details_view).visibility = View.VISIBLE
            findViewById<View>(R.id.screen_card_details_omv_card).visibility = View.VISIBLE
            // Name and number are only written when non-null, so a null value leaves whatever text
            // the label already held.
            card.name?.let {
                findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CLMLabel>(R.id.card_name).text = card.name
            }
            card.number?.let {
                findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CLMLabel>(R.id.card_number).text = card.number
            }

            findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CardView>(R.id.card_view)
                    .findViewById<CLMTintableImageView>(R.id.screen_card_details_barcode).visibility = View.VISIBLE
            // Force dark exists only from API 29. Turning it off keeps the system dark theme from
            // recolouring the barcode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CardView>(R.id.card_view)
                        .findViewById<CLMTintableImageView>(R.id.screen_card_details_barcode).isForceDarkAllowed = false
            }

            // The barcode encodes the number's string form in the card's own barcode format.
            findViewById<View>(R.id.screen_card_details_omv_card).findViewById<CardView>(R.id.card_view)
                    .findViewById<CLMTintableImageView>(R.id.screen_card_details_barcode)
                    .generateBarcode(card.number.toString(), card.barcodeFormat)
        } ?: renderNoDataView()
    }

    /**
     * Hides the details scroll view and fills the shared empty-view layout with the no-cards
     * illustration and text.
     */
    private fun renderNoDataView() {
        findViewById<ScrollView>(R.id.card_details_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.card_no_data_view).visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.card_no_data_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
                .setBackgroundResource(R.drawable.il_no_cards)
        findViewById<LinearLayout>(R.id.card_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
                context.getString(R.string.card_details_no_data_title)
        findViewById<LinearLayout>(R.id.card_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
                context.getString(R.string.card_details_no_data_description)
    }

    /**
     * Each call wraps the button in a new click Observable, so callers should subscribe once and
     * dispose with the screen.
     */
    override fun onEditPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_card_details_omv_edit))
    }

    override fun onDeletePressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_card_details_omv_delete))
    }

    override fun setScreenFullBrightness() {
        // The window attributes are read, changed and assigned back, because the window only
        // applies the change on reassignment. A null activity or window makes the whole method do
        // nothing.
        val layoutParams: WindowManager.LayoutParams? = baseFragment.activity?.window?.attributes
        layoutParams?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        baseFragment.activity?.window?.attributes = layoutParams
    }

    override fun revertScreenFullBrightness() {
        // -1 marks a missing setting. For example, a stored 128 gives 128 / 255 ≈ 0.50, while
        // automatic brightness or -1 gives -1f, which hands control back to the system.
        val brightnessValue: Int = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        val layoutParams: WindowManager.LayoutParams? = baseFragment.activity?.window?.attributes

        // The system setting is in 0..255, the window expects 0..1 or a negative value for no override
        layoutParams?.screenBrightness = if (context.isAutoBrightness() || brightnessValue < 0) -1f else brightnessValue / 255f
        baseFragment.activity?.window?.attributes = layoutParams
    }

    companion object {
        /**
         * The navigation point that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_card_details_omv)
    }
}
