/*
 * Binds one CLMCardItem into an inflated card layout: the image, the special-for-you banner, the
 * active-offer block with its end date and status icon, the auction block, the partner logo, the
 * title, the price and the card type, and finally the offer-details timing and activate button.
 * The image renderer, style resolver and formatters come from the Kodein injector when the view is
 * constructed. render is one top-to-bottom pass in which later blocks overwrite visibilities set
 * by earlier ones, so the order of the blocks decides what is finally shown. startAnimation is
 * separate and toggles a Lottie view between playing forward and playing backward.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.data.model.TimeOffer
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMProgressButton
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.view_clm_card_item.view.*

class CLMCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Only the image renderer is resolved with this view's context bound through with { context }.
    // The other services come straight from the kodein container.
    private val imageRenderer: ImageRenderer = context.injector().with { context }.instance()
    private val styleResolver: CLMResourcesResolver = context.injector().kodein.instance()
    private val dateFormatter: ClmDateFormatter = context.injector().kodein.instance()
    private val timeLeftFormatter: TimeLeftFormatter = context.injector().kodein.instance()
    val pointTypes: List<String> = context.injector().kodein.instance("POINT_TYPES")

    init {
        // This must stay above the two property initializers below. Kotlin runs init blocks and
        // initializers in declaration order, and those initializers read views that exist only
        // after inflation.
        inflate(context, R.layout.view_clm_card_item, this)
    }

    // These values are captured from the inflated XML so render can restore them after an earlier
    // item changed the image height or the title line limit.
    private val defaultImageHeight = itemImage.layoutParams.height
    private val defaultTitleMaxLines = itemTitle.maxLines

    fun render(item: CLMCardItem) {

        // The height is reset on every render because big-image items switch it to WRAP_CONTENT.
        itemImage.layoutParams.height = defaultImageHeight
        // Coupon images load through a numeric VisualUrl, and a missing image id becomes 0L.
        if (item.isCoupon) {
            imageRenderer.renderVisual(
                itemImage,
                VisualUrl(item.itemImageId?.toLong() ?: 0L),
                R.drawable.placeholder
            )
        } else if (item.isBigImage) {
            // WRAP_CONTENT lets a big image set its own height instead of using the layout's fixed
            // height.
            itemImage.layoutParams.height = LayoutParams.WRAP_CONTENT
            imageRenderer.render(
                itemImage,
                item.itemImageId,
                R.drawable.placeholder
            )
        } else imageRenderer.render(
                itemImage,
                item.itemImageId,
                R.drawable.placeholder
            )

        if (item.isSpecialForYou) {
            specialLayout.visibility = VISIBLE
            specialText.text = if (item.specialForYou != null) item.specialForYou else ""
        } else {
            specialLayout.visibility = GONE
        }

        if (!item.isActive) {
            activeOfferLayout.visibility = GONE
        } else if (item.activeEndDate != null || item.statusName != null) {
            activeOfferLayout.visibility = VISIBLE
            if (item.activeEndDate != null) {
                endDateLabel.visibility = VISIBLE
                offerEndTime.visibility = VISIBLE
                offerEndTime.text = dateFormatter.formatDate(item.activeEndDate)
            } else {
                // INVISIBLE keeps the label's space in the row, while GONE collapses the end time.
                endDateLabel.visibility = INVISIBLE
                offerEndTime.visibility = GONE
            }

            if (item.statusIconRes != 0) {
                cardItemStatusIcon.visibility = VISIBLE
                cardItemStatusIcon.setImageResource(item.statusIconRes)
            } else cardItemStatusIcon.visibility = GONE


        }

        if (!item.isAuction) {
            auctionLayout.visibility = GONE
        } else {
            auctionLayout.visibility = VISIBLE
            auctionType.text = item.auctionType
            if (item.auctionTimeLeft != null)
                // The time left from TimeLeftFormatter is inserted into the "ends" format string.
                auctionTimeLeft.text = context.getString(
                    R.string.labels_cma_core_utils_format_ends,
                    timeLeftFormatter.getTimeLeft(context, item.auctionTimeLeft)
                )

        }

        if (item.partnerId != null) {
            imageRenderer.renderCircular(partnerImage, item.partnerId, R.drawable.icon)
            partnerImage.visibility = VISIBLE
        } else partnerImage.visibility = GONE

        // This runs for every item, active or not, and also toggles the divider. It overrides the
        // end-date visibilities set in the active-offer block above.
        if (item.activeEndDate != null) {
            endDateLabel.visibility = VISIBLE
            offerEndTime.visibility = VISIBLE
            dateDivider.visibility = VISIBLE
            offerEndTime.text = dateFormatter.formatDate(item.activeEndDate)
        } else {
            offerEndTime.visibility = GONE
            endDateLabel.visibility = INVISIBLE
            dateDivider.visibility = GONE

        }
        itemTitle.text = item.itemName
        // An item-specific line limit wins. Otherwise the limit captured from the layout is
        // restored.
        if (item.itemNameMaxLine != null)
            itemTitle.maxLines = item.itemNameMaxLine
        else itemTitle.maxLines = defaultTitleMaxLines

        if (item.price != null) {
            // SPANNABLE makes the TextView keep the price as a Spannable buffer.
            itemPoints.setText(item.price, TextView.BufferType.SPANNABLE)
            itemPoints.visibility = VISIBLE
        } else itemPoints.visibility = GONE

        // Null counts as false here. The small version overrides the line limit set above to 1 and
        // hides the price even when one was set.
        if (item.isSmallVersion == true) {
            itemTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                styleResolver.resolveFont(R.string.styles_font_header_2).fontSize
            )
            itemRating.visibility = GONE
            itemTitle.maxLines = 1
            itemPoints.visibility = GONE
            specialText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                styleResolver.resolveFont(R.string.styles_font_header_4).fontSize
            )
        }

        if (item.cardType.isNullOrEmpty()) {
            cardType.visibility = GONE
        } else {
            cardType.visibility = VISIBLE
            cardType.text = item.cardType
        }

        // The active block is collapsed when neither the end time nor the status name is showing.
        // render never sets the status name's visibility, so that value comes from the layout or
        // from earlier state.
        if (offerEndTime.visibility == GONE && cardItemStatusName.visibility == GONE) activeOfferLayout.visibility =
            GONE


        // Offer details are applied last, so their timing wins over the auction and end-date
        // blocks. For example, a TimeLeft with labelTime "Ends in" and time "2h" shows "Ends in
        // 2h" in auctionType.
        item.offerDetails?.let { offerDetails ->

            when (offerDetails.timeOffer) {
                is TimeOffer.TimeLeft, is TimeOffer.ValidUntil -> {
                    auctionLayout.visibility = VISIBLE
                    auctionType.text =
                        "${offerDetails.timeOffer.labelTime} ${offerDetails.timeOffer.time}"
                    endDateLabel.visibility = INVISIBLE
                    offerEndTime.visibility = GONE
                }

                is TimeOffer.UseIn -> {
                    auctionLayout.visibility = GONE
                    endDateLabel.visibility = VISIBLE
                    offerEndTime.visibility = VISIBLE
                    endDateLabel.text = offerDetails.timeOffer.labelTime
                    offerEndTime.text = offerDetails.timeOffer.time

                }

                is TimeOffer.None -> {
                    auctionLayout.visibility = GONE
                }
            }

            // isActive is nullable, and null leaves the activate button and the active layout as
            // they were.
            when (offerDetails.isActive) {
                false -> {
                    activateButton.setSize(CLMProgressButton.ProgressHeight.SMALL)
                    activateButton.visibility = VISIBLE
                    activateButton.setText(offerDetails.activateButtonText)
                    activateButton.setOnClickListener {
                        // The click passes primaryKey to the activate callback. If there is no
                        // callback, the click does nothing.
                        offerDetails.activate?.invoke(offerDetails.primaryKey)
                    }
                    layoutActive.visibility = GONE
                }

                true -> {
                    activateButton.visibility = GONE
                    layoutActive.visibility = VISIBLE

                }
                null -> {}
            }

            // The label is never fully collapsed, so the row keeps its space.
            if (endDateLabel.visibility == GONE) endDateLabel.visibility = INVISIBLE
        }
    }

    // Plays the animation forward, or backward when it has already finished
    fun startAnimation(view: View){
        // A view that is not a LottieAnimationView makes this cast throw ClassCastException.
        val lottieView = view as LottieAnimationView
        lottieView.speed = 1.0f
        // After a full forward play the progress is 1.0, so speed -1 plays back to 0. On the next
        // call the progress is 0, and the animation plays forward again.
        if (lottieView.progress==1.0f) lottieView.speed = -1.0f
        lottieView.loop(false)
        lottieView.playAnimation()
    }
}
