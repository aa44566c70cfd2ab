/*
 * Shows one offer or one coupon inside a collapsing app bar layout, as the view side of the offer
 * details contract. `inject` must run first: it assigns the lateinit renderer, presenter, router
 * and parameter use case, and it sets up the toolbar, header icons and both lists. After that,
 * `render` fills the screen from a view state. An offer fills its name, description, time row, the
 * two offer lists and the activate control. A coupon goes to `setCouponInView`, which shows its
 * date, image and QR code. The progress methods move the activate button through its states, and
 * the open hooks let subclasses change how images and the code are drawn.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.TimeOffer
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMProgressButton
import com.talronor.clm.mobileapp.core.util.view.generateQr
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_offer_details.view.*

open class OfferDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), OfferContract.OfferDetailsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_offer_details)
    }

    // Assigned only in `inject`, and `render` reads it through the personal list and the
    // backgrounds, so rendering before `inject` throws `UninitializedPropertyAccessException`.
    protected lateinit var imageRenderer: ImageRenderer
    lateinit var offersRenderable: OffersRenderable
    lateinit var parameterUseCase: ParametersContract.ParametersUseCase

    override lateinit var presenter: OfferContract.OfferDetailsPresenter
    lateinit var router: Architecture.Router

    // Overwritten on every offer render with the same "active" label, whether or not the user has
    // accepted the offer.
    private var offerAcceptString = ""
    // Resolved at construction rather than in `inject`, so date formatting works before the other
    // dependencies are set.
    protected val dateFormatter: ClmDateFormatter = (injector(context) as KodeinAwareBase).instance()

    private val offerTimeParser: OfferTimeParser by lazy { OfferTimeParser(context, dateFormatter) }

    override fun activeButtonClicks(): Observable<Any> {
        return RxView.clicks(activateButton)
    }

    override fun leftActionImageClicks(): Observable<Any> {
        // Merges the expanded header's left image with the collapsed toolbar's icon, so a
        // subscriber gets one stream whichever is showing; the `!!` throws if the toolbar has no
        // left icon.
        return Observable.merge(
            RxView.clicks(header.leftActionImage),
            RxView.clicks(toolbar.iconLeft!!)
        )
    }

    override fun rightActionImageClicks(): Observable<Any> {
        // Same merge for the close control, which `inject` gives the same drawable in both places.
        return Observable.merge(
            RxView.clicks(header.rightActionImage),
            RxView.clicks(toolbar.iconRightSecond!!)
        )
    }

    override fun render(state: OfferContract.OfferDetailsViewState) {
        // Clears the flag on the state object itself, so the caller's state no longer carries it
        // after this render.
        if (state.isErrorAccept) {
            state.isErrorAccept = false
        }

        // An offer wins over a coupon; if both are null the view is left as it was.
        if (state.offer != null) {
            renderPersonalOffers(state)

            renderMostOffers(state)

            offerAcceptString = context.getString(R.string.labels_cma_core_common_active)
            interactiveDescription.text = offerAcceptString

            toolbar.setTitle(state.offer!!.name)
            offerName.text = state.offer!!.name
            // The left action is hidden in both the header and the toolbar, and the coupon path
            // does the same.
            header.leftActionImage.visibility = View.GONE
            toolbar.iconLeft?.visibility = View.GONE

            // A null or empty description hides the text view instead of showing a blank line.
            if (state.offer!!.description != null && state.offer!!.description!!.isNotEmpty()) {
                offerDetails.visibility = View.VISIBLE
                offerDetails.text = state.offer!!.description
            } else {
                offerDetails.visibility = View.GONE
            }

            // The background is only drawn when the header layout has a main image.
            header.mainImage?.let { renderImageOfferBackground(it, state.offer!!) }

            // Render time offer
            val timeOffer = state.timeOffer
            // The `UseIn`, `TimeLeft` and `ValidUntil` branches all fill the row the same way and
            // leave `iconTimer`'s visibility as it currently is.
            if (timeOffer is TimeOffer.UseIn) {
                dateLayout.visibility = View.VISIBLE
                dateLabel.text = timeOffer.labelTime
                dateTime.text = timeOffer.time
            } else if (timeOffer is TimeOffer.TimeLeft || timeOffer is TimeOffer.ValidUntil) {
                dateLayout.visibility = View.VISIBLE
                dateLabel.text = timeOffer.labelTime
                dateTime.text = timeOffer.time
            } else if (timeOffer is TimeOffer.None) {
                // With None, the end date is shown when the offer has one; otherwise the row is
                // hidden.
                if (state.offer!!.endDate != null) {
                    dateLayout.visibility = View.VISIBLE
                    iconTimer.visibility = View.GONE

                    // The label and the formatted end date go into separate views here, whereas
                    // the coupon path puts the date inside the label text.
                    dateLabel.text = context.getString(R.string.labels_cma_core_common_endDate, "")
                    dateTime.text = dateFormatter.formatDate(state.offer!!.endDate!!)
                } else {
                    dateLayout.visibility = View.GONE
                }
            }

            // The second condition is the exact complement of the first, so exactly one layout is
            // shown. For example, interactive and accepted gives the description with the active
            // label, while interactive and not accepted gives the button.
            if (state.offer!!.interactive && !state.offer!!.acceptedByUser) {
                activateButtonLayout.visibility = View.VISIBLE
                interactiveDescriptionLayout.visibility = View.GONE
            } else if (!state.offer!!.interactive || (state.offer!!.interactive && state.offer!!.acceptedByUser)) {
                interactiveDescriptionLayout.visibility = View.VISIBLE
                activateButtonLayout.visibility = View.GONE
            }
        } else if (state.coupon != null) {
            setCouponInView(state.coupon!!)
        }
    }

    private fun renderMostOffers(state: OfferContract.OfferDetailsViewState) {
        // The list and its title are shown or hidden together.
        if (state.mostOffers.isNotEmpty()) {
            mostOffer.visibility = View.VISIBLE
            mostOfferText.visibility = View.VISIBLE
            // Tapping an item in this list hands that offer to `presenter.activateMostOffer`.
            mostOffer.render(OfferHorizontalRenderable(state.mostOffers, false, router) {
                presenter.activateMostOffer(it)
            })
        } else {
            mostOffer.visibility = View.GONE
            mostOfferText.visibility = View.GONE
        }
    }

    private fun renderPersonalOffers(state: OfferContract.OfferDetailsViewState) {
        // An empty list is hidden and is not rendered at all.
        if (state.personalOffers.isEmpty()) {
            personalOfferProductList.visibility = View.GONE
        } else {
            personalOfferProductList.visibility = View.VISIBLE
            personalOfferProductList.render(PersonalOfferRenderer(state.personalOffers, dateFormatter, imageRenderer))
        }
    }

    open fun setCouponInView(coupon: Coupon) {
        // A null type name gives an empty toolbar title, while `offerName` receives the null value
        // directly.
        toolbar.setTitle(coupon.typeName ?: "")

        offerName.text = coupon.typeName
        // A formatting failure is logged and hides the date row, and the rest of the coupon still
        // renders.
        try {
            if (coupon.expiryDate != null) {
                dateLayout.visibility = View.VISIBLE
                iconTimer.visibility = View.GONE

                // The date is placed inside the label text, and `dateTime` is not touched on this
                // path.
                dateLabel.text =
                    context.getString(R.string.labels_cma_offer_date, dateFormatter.formatDate(coupon.expiryDate!!))
            } else {
                dateLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            dateLayout.visibility = View.GONE
            ClmLogger.log("coupon date parsing exception")
        }

        header.mainImage?.let { renderImageCouponBackground(it, coupon) }

        // The QR image is generated before it is made visible below.
        generateCode(coupon)

        couponQr.visibility = View.VISIBLE
        couponLabel.text = coupon.couponNumber
        couponLabel.visibility = View.VISIBLE
        header.leftActionImage.visibility = View.GONE
        // The partner image is hidden only for coupons; the offer path leaves it unchanged.
        header.partnerImage?.visibility = View.GONE
        toolbar.iconLeft?.visibility = View.GONE
    }

    open fun renderImageCouponBackground(it: ImageView, coupon: Coupon) {
        // A coupon with no type image id falls back to `0L` as the visual id.
        imageRenderer.renderVisual(it, VisualUrl(coupon.typeImageId?.toLong() ?: 0L))
    }

    open fun renderImageOfferBackground(it: ImageView, offer: Offer) {
        // Offers use `render` with the small image id, while coupons go through `renderVisual`.
        imageRenderer.render(it, offer.smallImageId)
    }

    open fun generateCode(coupon: Coupon) {
        couponQr.generateQr(coupon.couponNumber)
    }

    override fun setCollapsedToolbar() {
        // `verticalOffset` runs from 0 when expanded to `-r` when collapsed, so alpha = (offset +
        // r) / r fades the image. For example, with r = 200, an offset of -100 gives 0.5. The
        // toolbar appears only at the fully collapsed point, where the alpha reaches 0.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val r = appBarLayout.totalScrollRange.toFloat()
            header?.mainImage?.alpha = (verticalOffset + r) / r
            if (verticalOffset + r == 0f) {
                toolbar.visibility = View.VISIBLE
            } else {
                toolbar.visibility = View.GONE
            }
        })
    }

    override fun showProgress() {
        activateButton.setState(CLMProgressButton.State.PROGRESS)
    }

    override fun hideProgress() {
        // This is the success path: the button is swapped for the description and reset to ACTIVE,
        // so it is ready if shown again.
        interactiveDescriptionLayout.visibility = View.VISIBLE
        activateButtonLayout.visibility = View.GONE
        activateButton.setState(CLMProgressButton.State.ACTIVE)
    }

    override fun failedHideProgress() {
        // On failure the button stays visible and only leaves the progress state.
        activateButton.setState(CLMProgressButton.State.ACTIVE)
    }

    override fun inject(fragment: BaseFragment) {
        // The image renderer is scoped to the fragment, and the presenter is bound to the pair of
        // this view and the fragment.
        imageRenderer = (injector(context) as KodeinAwareBase).with(fragment as Fragment).instance()
        presenter = (injector(context) as KodeinAwareBase).with(Pair<OfferContract.OfferDetailsView, Fragment>(this, fragment)).instance()
        router = (injector(context) as KodeinAwareBase).instance()
        parameterUseCase = (injector(context) as KodeinAwareBase).instance()

        // Header
        toolbar.setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_menu_location))
        toolbar.iconLeft?.setStyle(R.string.styles_color_secondary)
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The close drawable is set on both the toolbar and the header, matching the two sources
        // merged in `rightActionImageClicks`.
        toolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        header.rightActionImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        // The header's left image is tinted with the secondary colour, in line with the toolbar
        // icon's secondary style above.
        header.leftActionImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_location))
        header.leftActionImage.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_color))

        (mostOffer as CLMListView).setLayout(R.layout.item_offers_dashboard_component)
        // The snap helper attached next makes scrolling in this list settle on a single item.
        mostOffer.toggleOrientantionMode()
        LinearSnapHelper().attachToRecyclerView(mostOffer.getRecyclerView())
        // The header and item view types are registered here, before `renderPersonalOffers` can
        // supply data.
        personalOfferProductList.setViewTypes(
                listOf(
                        Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.HEADER_TYPE, R.layout.item_header_personal_offer),
                        Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.view_products)
                )
        )
    }
}
