/*
 * Shows one coupon's details inside a constraint layout and redraws everything from each view
 * state that the presenter passes to render. inject must run first, because it sets the presenter,
 * the image renderer and the build flavor that render reads. The flavor string "omvAt" chooses the
 * image source, the title field, the single direct-link code image and the extra collapsible
 * description. For other flavors, the coupon shows either a generated QR block or two barcode
 * images. The two barcode images load separately, and four shared flags let renderBarcodeView
 * settle the container only after both loads have reported back.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlCouponWithParams
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.generateQr
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_coupon_details.view.*
import java.util.regex.Pattern

class OmvCouponDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvCouponContract.OmvCouponDetailsView {

    /**
     * These four flags are shared by the two barcode image callbacks and renderBarcodeView. Each
     * Rendered flag marks that its image has reported back, successfully or not. Each Available
     * flag records whether that image loaded.
     */
    private var couponTypeNumberAvailable: Boolean = false
    private var couponTypeCodeAvailable: Boolean = false
    private var couponTypeNumberRendered: Boolean = false
    private var couponTypeCodeRendered: Boolean = false
    /**
     * This is set only in inject. Reading it in render before inject has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flavor: String

    override lateinit var presenter: OmvCouponContract.OmvCouponDetailsPresenter

    lateinit var imageRenderer: ImageRenderer

    /**
     * Each dependency comes from the Kodein injector. The presenter is built from the pair of this
     * view and the fragment, and the image renderer is bound to the fragment.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(
            Pair<OmvCouponContract.OmvCouponDetailsView, Fragment>(this, fragment)
        ).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    /**
     * The interface's default init runs first. Then the toolbar gets the details title and the
     * back-arrow state.
     */
    override fun init() {
        super<OmvCouponContract.OmvCouponDetailsView>.init()
        toolbar.setTitle(resources.getString(R.string.coupon_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    /**
     * Every element is set again from the given state. When state.coupon is null, the card is
     * replaced by the empty view through the elvis branch.
     */
    override fun render(state: OmvCouponContract.OmvCouponDetailsViewState) {
        if (state.showProgress) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }

        state.coupon?.let { coupon ->

            couponCardView.visibility = View.VISIBLE
            coupon_no_data_view.visibility = View.GONE

            // With the "omvAt" flavor, the picture comes from smallImageUrl and the heading from
            // valueTypeName. Otherwise the picture comes from fileImageId and the heading from
            // name. Both use the same placeholder drawable.
            if (flavor == "omvAt") {
                imageRenderer.render(
                    couponImage,
                    coupon.smallImageUrl,
                    R.drawable.il_coupon_details_placeholder
                )
                couponTitle.text = coupon.valueTypeName
            } else {
                imageRenderer.render(
                    couponImage,
                    coupon.fileImageId,
                    R.drawable.il_coupon_details_placeholder
                )
                couponTitle.text = coupon.name
            }

            //coupon date
            if (coupon.expiryDate!!.isNotEmpty()) {
                // The date line is filled only for the three listed statuses, and the dates are
                // formatted with the day.month.year pattern. For any other status the text stays
                // as it was.
                when (coupon.status) {
                    "I" -> { //valid
                        couponDate.text = resources.getString(
                            R.string.coupon_date_prefix_valid,
                            OmvDateUtils.createDateWithPattern(coupon.expiryDate, "dd.MM.yyyy")
                        )
                    }
                    "E" -> { //expired
                        couponDate.text =
                            resources.getString(R.string.coupon_date_prefix_expired)
                    }
                    "U" -> { //used
                        // For a used coupon without a usage date, the date line is hidden instead
                        // of showing an empty prefix. This is the only branch that changes the
                        // date line's visibility.
                        if (!coupon.usageDate.isNullOrBlank()) {
                            couponDate.visibility = View.VISIBLE
                            couponDate.text = resources.getString(
                                R.string.coupon_date_prefix_used,
                                OmvDateUtils.createDateWithPattern(
                                    coupon.usageDate, "dd.MM.yyyy"
                                )
                            )
                        } else {
                            couponDate.visibility = View.GONE
                        }
                    }
                }
            }
            // coupon description
            couponDescriptionWebView.visibility = View.GONE
            // Both description views are hidden first, so that at most one of them is visible
            // afterwards.
            couponDescription.visibility = View.GONE

            // The pattern looks for anything shaped like a tag, including quoted attributes. For
            // example, "<b>Save</b>" goes to the web view, while "Save 10%" goes to the plain
            // label.
            if (!coupon.description.isNullOrBlank()) {
                // descriptions containing HTML tags are shown in the web view
                if (Pattern.compile("<(?:\"[^\"]*\"['\"]*|'[^']*'['\"]*|[^'\">])+>")
                        .matcher(coupon.description).find()
                ) {
                    couponDescriptionWebView.visibility = View.VISIBLE
                    // The HTML is loaded with a null base URL and a null history URL. It is
                    // declared as UTF-8 text/html, so the markup is rendered rather than shown as
                    // text.
                    couponDescriptionWebView.loadDataWithBaseURL(
                        null,
                        coupon.description,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } else {
                    couponDescription.visibility = View.VISIBLE
                    couponDescription.text = coupon.description
                }
            } else {
                couponDescriptionWebView.visibility = View.GONE
                couponDescription.visibility = View.GONE
            }

            // coupon codes
            if (coupon.status == "I") {
                // Code views appear only for a coupon whose status is "I". Every other status
                // hides both the barcode and the QR container in the else branch.
                couponBarcodeView.visibility = View.VISIBLE
                if (flavor == "omvAt") {
                    // A null visualUrl becomes an empty link. The first callback hides both code
                    // containers. The second shows only the code image and its label, with the
                    // regular background.
                    imageRenderer.renderImageFromDirectLink(
                        couponBarcodeTypeCodeImage,
                        DirectLink(coupon.visualUrl ?: ""),
                        {
                            couponBarcodeView.visibility = View.GONE
                            couponQrView.visibility = View.GONE
                        },
                        {
                            couponBarcodeTypeCodeImage.visibility = View.VISIBLE
                            couponBarcodeTypeCodeLabel.visibility = View.VISIBLE
                            couponBarcodeTypeNumberImage.visibility = View.GONE
                            couponQrView.visibility = View.GONE
                            couponBarcodeView.background =
                                context.getDrawable(R.drawable.background_coupon)
                        }
                    )
                } else {
                    // The flag is compared with the string "true". Any other value, including
                    // null, takes the barcode path.
                    if (state.showCouponQR == "true") {
                        couponBarcodeView.visibility = View.GONE
                        couponQrView.visibility = View.VISIBLE
                        //qr code
                        if (coupon.qrCode.isNotEmpty()) {
                            // The QR image is generated from the whole qrCode string, and only
                            // when that string is non-empty.
                            couponQrTypeCodeImage.visibility = View.VISIBLE
                            couponQrTypeCodeImage.generateQr(coupon.qrCode)
                        } else {
                            couponQrTypeCodeImage.visibility = View.GONE
                        }
                        //qr
                        val qr_number = coupon.qrCode.split("-").getOrNull(2)
                        // qrCode is split on dashes, and index 2 becomes the number. For "A-B-C"
                        // the number is "C" and the type is "B". For "A-B" the number row is
                        // hidden but the type "B" is still shown. With no dash, both rows are
                        // hidden.
                        if (qr_number != null) {
                            couponQrNumberLabel.visibility = View.VISIBLE
                            couponQrNumberNumberLabel.visibility = View.VISIBLE
                            couponQrNumberNumberLabel.text = qr_number
                        } else {
                            couponQrNumberLabel.visibility = View.GONE
                            couponQrNumberNumberLabel.visibility = View.GONE
                        }
                        //qr type
                        val qr_type_name = coupon.qrCode.split("-").getOrNull(1)
                        if (qr_type_name != null) {
                            couponQrTypeNumberLabel.visibility = View.VISIBLE
                            couponQrTypeLabel.visibility = View.VISIBLE
                            couponQrTypeNumberLabel.text = qr_type_name
                        } else {
                            couponQrTypeNumberLabel.visibility = View.GONE
                            couponQrTypeLabel.visibility = View.GONE
                        }
                    } else {
                        couponBarcodeView.visibility = View.VISIBLE
                        couponQrView.visibility = View.GONE
                        //barcode
                        couponTypeCodeRendered = false
                        // Both Rendered flags are cleared before the requests. Without this, a
                        // completion left over from an earlier render could let renderBarcodeView
                        // decide after only one of the new images has reported.
                        couponTypeNumberRendered = false
                        // Both requests use the coupon id and 600 by 300 dimensions. This one
                        // fills the third argument and leaves the second null. Each callback
                        // records its outcome, toggles its own image and label, and then asks
                        // renderBarcodeView to settle the container.
                        imageRenderer.renderVisualCouponWithParams(
                            couponBarcodeTypeCodeImage,
                            VisualUrlCouponWithParams(
                                coupon.id,
                                null,
                                "couponTypeCode",
                                "600",
                                "300"
                            ),
                            onLoadFailedListener = {
                                couponTypeCodeAvailable = false
                                couponTypeCodeRendered = true
                                couponBarcodeTypeCodeImage.visibility = View.GONE
                                couponBarcodeTypeCodeLabel.visibility = View.GONE
                                renderBarcodeView()
                            },
                            onResourceReadyListener = {
                                couponTypeCodeAvailable = true
                                couponTypeCodeRendered = true
                                couponBarcodeTypeCodeImage.visibility = View.VISIBLE
                                couponBarcodeTypeCodeLabel.visibility = View.VISIBLE
                                renderBarcodeView()
                            }
                        )
                        // This mirrors the request above, but it fills the second argument instead
                        // of the third and drives the number image and its label.
                        imageRenderer.renderVisualCouponWithParams(
                            couponBarcodeTypeNumberImage,
                            VisualUrlCouponWithParams(
                                coupon.id,
                                "couponNumber",
                                null,
                                "600",
                                "300"
                            ),
                            onLoadFailedListener = {
                                couponTypeNumberAvailable = false
                                couponTypeNumberRendered = true
                                couponBarcodeTypeNumberImage.visibility = View.GONE
                                couponBarcodeTypeNumberLabel.visibility = View.GONE
                                renderBarcodeView()
                            },
                            onResourceReadyListener = {
                                couponTypeNumberAvailable = true
                                couponTypeNumberRendered = true
                                couponBarcodeTypeNumberImage.visibility = View.VISIBLE
                                couponBarcodeTypeNumberLabel.visibility = View.VISIBLE
                                renderBarcodeView()
                            }
                        )
                    }
                }
            } else {
                couponBarcodeView.visibility = View.GONE
                couponQrView.visibility = View.GONE
            }

            // additional coupon description
            if (flavor == "omvAt") {
                // The title and the toggle handler are set only when their text is not blank.
                // Nothing here hides the section when the text is blank.
                if (!coupon.additionalDescriptionTitle.isBlank()) {
                    couponAdditionalDescription.visibility = View.VISIBLE
                    couponAdditionalDescriptionTitle.text = coupon.additionalDescriptionTitle
                }
                if (!coupon.additionalDescription.isBlank()) {
                    renderAdditionalDescriptionText(coupon.additionalDescription)
                }
            }
        } ?: run {
            renderNoDataView()
        }
    }

    /**
     * Each call replaces the click listener on the whole section. A checked toggle means
     * collapsed. The first click unchecks it, shows the text and fills the label, and the next
     * click checks it and hides the text again.
     */
    private fun renderAdditionalDescriptionText(description: String) {
        couponAdditionalDescription.setOnClickListener {
            if (couponAdditionalDescriptionToggle.isChecked) {
                couponAdditionalDescriptionToggle.isChecked = false
                couponAdditionalDescriptionText.visibility = View.VISIBLE
                couponAdditionalDescriptionTextLabel.text = description
            } else {
                couponAdditionalDescriptionToggle.isChecked = true
                couponAdditionalDescriptionText.visibility = View.GONE
            }
        }
    }

    private fun renderBarcodeView() {
        // Only the second of the two image callbacks gets past this check. The decision therefore
        // waits until both outcomes are known, whichever image finishes first.
        if ((couponTypeCodeRendered) and (couponTypeNumberRendered)) {
            // When both images load, the container uses the large background. When neither loads,
            // it is hidden. When exactly one loads, it uses the regular background. For example, a
            // missing number image with a loaded code image shows the container with the regular
            // background.
            if ((couponTypeCodeAvailable) and (couponTypeNumberAvailable)) {
                couponBarcodeView.visibility = View.VISIBLE
                couponBarcodeView.background = context.getDrawable(R.drawable.background_coupon_large)
            } else if ((!couponTypeCodeAvailable) and (!couponTypeNumberAvailable)) {
                couponBarcodeView.visibility = View.GONE
            } else {
                couponBarcodeView.visibility = View.VISIBLE
                couponBarcodeView.background = context.getDrawable(R.drawable.background_coupon)
            }
        }
    }

    /**
     * The coupon card is hidden and the shared empty-state layout is filled in, by its child ids,
     * with the no-coupons illustration, title and description.
     */
    private fun renderNoDataView() {
        couponCardView.visibility = View.GONE
        coupon_no_data_view.visibility = View.VISIBLE
        coupon_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
            .setBackgroundResource(R.drawable.il_no_used_coupons)
        coupon_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
            context.getString(R.string.coupons_no_data_title)
        coupon_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
            context.getString(R.string.coupons_no_data_description)
    }

    companion object {
        /**
         * ENTRY is the navigation point for this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon_details)
    }
}
