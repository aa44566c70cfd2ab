/*
 * Fills an inflated card layout from an OmvCardItem by writing texts and images and toggling the
 * visibility of each section. Its helpers (image renderer, font resolver, tagged date formatter
 * and time-left formatter) are resolved from the context's Kodein injector when the view is built.
 * render can be called again with another item, and most sections set both their shown and hidden
 * state. The small-version block runs after the rating and price blocks so that it can override
 * them.
 */
package com.talronor.clm.mobile.enterprise.omv.component.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_card_item_omv.view.*

class OmvCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The context is handed in as the argument when the renderer is resolved, and the cast
    // requires the context's injector to be a KodeinAwareBase.
    private val imageRenderer: ImageRenderer =
        (context.injector() as KodeinAwareBase).with { context }.instance()
    private val styleResolver: CLMResourcesResolver =
        (context.injector() as KodeinAwareBase).instance()
    // The tag picks the date formatter bound under this name instead of an untagged binding.
    private val dateFormatter: ClmDateFormatter =
        (context.injector() as KodeinAwareBase).instance("OMV_DATE_FORMATTER")
    private val timeLeftFormatter: TimeLeftFormatter =
        (context.injector() as KodeinAwareBase).instance()

    // The layout must be inflated into this FrameLayout before render runs, since the synthetic
    // view references look up children of this view.
    init {
        inflate(context, R.layout.view_card_item_omv, this)
    }

    fun render(item: OmvCardItem) {
        imageRenderer.render(itemImage, item.itemImageId, R.drawable.placeholder)

        if (item.isSpecialForYou) {
            specialLayout.visibility = View.VISIBLE
        } else {
            specialLayout.visibility = View.GONE
        }

        // The offer block is shown only when the item is active and has an end date or a status
        // name; with isActive true but both of those null, it stays hidden.
        if (!item.isActive) {
            activeOfferLayout.visibility = View.GONE
        } else {
            if (item.activeEndDate != null || item.statusName != null) {
                activeOfferLayout.visibility = View.VISIBLE

                if (item.activeEndDate != null) {
                    offerEndTime.visibility = View.VISIBLE
                    offerEndTime.text = dateFormatter.parseAndFormatDate(item.activeEndDate)
                } else {
                    offerEndTime.visibility = View.GONE
                }

                if (item.statusName != null) {
                    cardItemStatusName.text = item.statusName
                }

                // A status icon resource of 0, the field's default, means no icon.
                if (item.statusIconRes != 0) {
                    cardItemStatusIcon.visibility = View.VISIBLE
                    cardItemStatusIcon.setImageResource(item.statusIconRes)
                } else {
                    cardItemStatusIcon.visibility = View.GONE
                }
            } else {
                activeOfferLayout.visibility = View.GONE
            }
        }

        // The auction type text is written even when it is null, which leaves the label empty.
        if (item.isAuction) {
            auctionLayout.visibility = View.VISIBLE
            auctionType.text = item.auctionType

            if (item.auctionTimeLeft != null && item.isSmallVersion != true) {
                dateFormatter.parseDate(item.auctionTimeLeft.toString())
            }
        } else {
            auctionLayout.visibility = View.GONE
        }

        if (item.partnerId != null) {
            imageRenderer.renderCircular(partnerImage, item.partnerId, R.drawable.icon)
            partnerImage.visibility = View.VISIBLE
        } else {
            partnerImage.visibility = View.GONE
        }

        // isInWishlist has three states: null hides the wishlist button, while true and false pick
        // the selected or unselected star drawable.
        if (item.isInWishlist == null) {
            addToWishlist.visibility = View.GONE
        } else {
            addToWishlist.visibility = View.VISIBLE

            if (item.isInWishlist) {
                addToWishlistStar.background = context.getDrawable(R.drawable.ic_star_selected)
            } else {
                addToWishlistStar.background = context.getDrawable(R.drawable.ic_star_unselected)
            }
        }

        itemTitle.text = item.itemName

        if (item.rating != null) {
            itemRating.visibility = View.VISIBLE
            itemRating.rating = item.rating!!
        } else {
            itemRating.visibility = View.GONE
        }

        if (item.price != null) {
            // The price is set as a spannable buffer so that its spans stay applied.
            itemPoints.setText(item.price, TextView.BufferType.SPANNABLE)
            itemPoints.visibility = View.VISIBLE
        } else {
            itemPoints.visibility = View.GONE
        }

        // Only true selects the small version, so null and false both give the full card. This
        // must stay after the rating and price blocks: it hides both even when they have values,
        // sets the title to the header-2 font size and limits it to one line.
        if (item.isSmallVersion == true) {
            itemTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                styleResolver.resolveFont(R.string.styles_font_header_2).fontSize
            )
            itemRating.visibility = View.GONE
            itemTitle.maxLines = 1
            itemPoints.visibility = View.GONE
        }

        // An empty cardType string hides the label just as null does.
        if (item.cardType.isNullOrEmpty()) {
            cardType.visibility = View.GONE
        } else {
            cardType.visibility = View.VISIBLE
            cardType.text = item.cardType
        }
    }
}
