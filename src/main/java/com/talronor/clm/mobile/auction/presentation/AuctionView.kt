/*
 * Shows one auction's details in a collapsing screen. init sets up the toolbar and header icons,
 * the collapse behaviour and the description toggle, and reads the time formatter from the
 * injector. inject gets the image renderer and the presenter, using the owning fragment as their
 * scope. render then fills the views from the view state. render uses the renderer, and the click
 * handlers use the presenter, so inject has to run before either of them.
 */
package com.talronor.clm.mobile.auction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.appbar.setCollapsed
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_auction.view.*
import kotlin.Pair

class AuctionView : CoordinatorLayout, AuctionContract.AuctionDetailsView {

    /**
     * Set only in inject. render reads it whenever the header has a main image, so calling render
     * before inject throws.
     */
    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: AuctionContract.AuctionPresenter

    /**
     * Assigned at the end of init and read in render only when the auction has an end date.
     */
    lateinit var timeLeftFormatter: TimeLeftFormatter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(
            layoutId = R.layout.view_auction
        )
    }

    /**
     * The shorter constructors pass on a null attribute set and a default style attribute of 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int)
            : super(context, set, defStyleAttr)

    override fun init() {
        super.init()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context,R.drawable.close_button_blue))
        // The header's right icon and the toolbar's second right icon use the same close drawable,
        // and both call onExitClicked.
        imageHeader.rightActionImage?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.close_button_blue))
        imageHeader.partnerImage?.visibility = View.GONE
        imageHeader.leftActionImage?.setAnimation(R.raw.animation_heart)
        toolbar.setLeftCustomAnimation(R.raw.animation_heart)
        toolbar.iconRightSecond?.setOnClickListener {
            presenter.onExitClicked()
        }
        imageHeader.rightActionImage?.setOnClickListener {
            presenter.onExitClicked()
        }
        // The !! throws if the header has no main image.
        setCollapsed(appbar, imageHeader.mainImage!!, toolbar)
        // Tapping the panel shows or hides only the description text. render hides the whole panel
        // when the auction has no description.
        descriptionPanel.setOnClickListener {
            if (description.visibility == View.GONE) {
                description.visibility = View.VISIBLE
            } else {
                description.visibility = View.GONE

            }
        }

        timeLeftFormatter = context.injector().instance<TimeLeftFormatter>()
    }

    override fun inject(fragment: BaseFragment) {
        // The renderer is bound to the fragment. The presenter is built from the pair of this view
        // and the fragment.
        imageRenderer = context.injector().with<Fragment>(fragment).instance<ImageRenderer>()
        presenter = context.injector().with<Pair<AuctionView, Fragment>>(this to fragment).instance<AuctionContract.AuctionPresenter>()
    }

    override fun render(state: AuctionContract.AuctionDetailsViewState) {
        // A state with a null auction changes nothing, so the views keep whatever they showed
        // last.
        state.auction?.let { auction ->
            toolbar.setTitle(auction.name)

            imageHeader.mainImage?.let {
                // Uses the first reward image's id. The id is null when there is no reward, the
                // images are null or the list is empty.
                imageRenderer.render(it, auction.reward?.images?.firstOrNull()?.imageId)
            }

            title.text = auction.name
            // The panel's visibility follows whether a description exists, and this check runs
            // again on every render.
            if (auction.description == null) {
                descriptionPanel.visibility = View.GONE
            } else {
                description.text = auction.description
                descriptionPanel.visibility = View.VISIBLE
            }
            // The current highest bid and the opening price are both formatted with the points
            // suffix.
            price.text = ClmTextUtils.getNumberFormattedString(auction.currentMaxBid, suffix = context.getString(R.string.labels_cma_core_common_points_sign))
            startingPrice.text = context.getString(R.string.labels_cma_auction_startingPrice,
                    ClmTextUtils.getNumberFormattedString(auction.openingPrice, suffix = context.getString(R.string.labels_cma_core_common_points_sign))
            )


            // With no end date, the time text is left unchanged.
            auction.endDate?.let {
                time.text = context.getString(R.string.labels_cma_core_utils_format_ends, timeLeftFormatter.getTimeLeft(context, it))
            }
        }
    }
}
