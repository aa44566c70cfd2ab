/*
 * Shows a single auction on a CoordinatorLayout: its name, image, description, prices, time
 * status, bidder counts and reward comments, and passes bid and exit taps to the presenter.
 * `inject` must run before `render` and before any tap, because it assigns `imageRenderer` and
 * `presenter`. `init` wires the toolbar and header icons, the comment row layout and the
 * collapsing header, and fetches `timeLeftFormatter`. `render` rewrites the views from each view
 * state. The comment expansion flag lives across renders, so a new state keeps the reader's
 * expanded or collapsed choice.
 */
package com.talronor.clm.mobile.auction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMImageHeader
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.appbar.setCollapsed
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.DateUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class AuctionDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), AuctionContract.AuctionDetailsView, BaseView {

    /**
     * Assigned in `inject`. `render` uses it for the header image, so rendering an auction before
     * injection throws UninitializedPropertyAccessException.
     */
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Starts false, so the first render shows three comments. Only `showHideComments` flips it,
     * and `render` reads it so that a later state keeps the current list length.
     */
    private var isCommentsExpanded: Boolean = false

    override lateinit var presenter: AuctionContract.AuctionPresenter
    /**
     * Assigned at the end of `init`. Only `render` reads it, and only when the auction is active
     * today and has an end date.
     */
    lateinit var timeLeftFormatter : TimeLeftFormatter

    /**
     * Each part of the state is applied only when it is non-null. A null auction or a null comment
     * list leaves those views as the last render set them.
     */
    override fun render(state: AuctionContract.AuctionDetailsViewState) {

        state.auction?.apply {
            findViewById<CLMToolbar>(R.id.toolbar).setTitle(name)
            findViewById<CLMImageHeader>(R.id.imageHeader).mainImage?.apply {
                // Uses the first reward image id. The id is null when there is no reward, no image
                // list, or an empty list.
                imageRenderer.render(this, reward?.images?.getOrNull(0)?.imageId)
            }
            findViewById<CLMLabel>(R.id.title).text = name
            if (description == null) {
                findViewById<ConstraintLayout>(R.id.descriptionPanel).visibility = View.GONE
            } else {
                findViewById<CLMLabel>(R.id.description).text = description
                findViewById<ConstraintLayout>(R.id.descriptionPanel).visibility = View.VISIBLE
            }

            // The rating bar is only ever made visible here. A later state without a ranking value
            // leaves the earlier rating showing.
            reward?.rewardRankingValue?.apply {
                findViewById<MaterialRatingBar>(R.id.rewardDetailsRatingBar)
                    .rating = this.toFloat()
                findViewById<MaterialRatingBar>(R.id.rewardDetailsRatingBar).visibility = View.VISIBLE
            }

            // Shows `currentMaxBid` as a formatted number with the points sign as suffix.
            findViewById<CLMLabel>(R.id.price).text =
                context.getString(R.string.labels_cma_core_common_points_sign).let { pointsSign ->
                    ClmTextUtils.getNumberFormattedString(currentMaxBid, suffix = pointsSign)
                }
            // The formatted opening price, with its points suffix, is placed into the
            // starting-price string template.
            findViewById<CLMLabel>(R.id.startingPrice).text =
                context.getString(
                    R.string.labels_cma_auction_startingPrice,
                    context.getString(R.string.labels_cma_core_common_points_sign)
                        .let { pointsSign ->
                            ClmTextUtils.getNumberFormattedString(openingPrice, suffix = pointsSign)
                        })
            // Stays empty unless the auction is active today with an end date, has not started,
            // or has ended. In any other case the time label is cleared.
            var timeLeft = ""

            // The three date checks run in this order, and each later match overwrites the text
            // and the button state. For example, an auction that is active today but whose end
            // date is already past ends with the finished text and a bid button disabled at alpha
            // 0.5.
            val today = DateUtils.isActiveToday(
                startDate,
                endDate
            )
            // Being active today enables the bid button at full opacity. The "ends" text is added
            // only when `endDate` is non-null.
            if (today) {
                endDate?.let { date ->
                    timeLeft += context.getString(
                        R.string.labels_cma_core_utils_format_ends,
                        timeLeftFormatter.getTimeLeft(context, date)
                    )
                }
                findViewById<CLMButton>(R.id.bid).isEnabled = true
                findViewById<CLMButton>(R.id.bid).alpha = 1F
            }
            if (DateUtils.isInFuture(startDate)) {
                timeLeft =
                    context.getString(R.string.labels_cma_auction_time_notstarted)
                findViewById<CLMButton>(R.id.bid).isEnabled = false
                findViewById<CLMButton>(R.id.bid).alpha = 0.5F
            }

            // True when `endDate` lies in the past. The same value is passed as `isFinished` to
            // `renderBiddersView`.
            val isStarted = DateUtils.isInPast(endDate)
            if (isStarted) {
                timeLeft = context.getString(R.string.labels_cma_auction_time_finished)
                findViewById<CLMButton>(R.id.bid).isEnabled = false
                findViewById<CLMButton>(R.id.bid).alpha = 0.5F
            }
            renderBiddersView(
                isStarted,
                this.numberOfBidders,
                this.minimumNumberOfBidders
            )
            findViewById<CLMLabel>(R.id.time).text = timeLeft
            // The listener is replaced on every render, so a tap always sends the `code` of the
            // latest auction.
            findViewById<CLMButton>(R.id.bid).setOnClickListener { presenter.onBidClicked(code) }
        }

        // The header label appends the count, so five comments read as the comments label followed
        // by "(5)".
        state.rewardComment?.apply {
            if (isNotEmpty()) {
                findViewById<ConstraintLayout>(R.id.rewardDetailsCommentsContent).visibility =
                    View.VISIBLE
                findViewById<CLMListView>(R.id.rewardDetailsCommentListView).visibility =
                    View.VISIBLE
                findViewById<CLMLabel>(R.id.rewardDetailsCommentLabel).text = context.getString(
                    R.string.labels_cma_auction_reward_details_comments
                ) + " " + "(${this.size})"
                // Only the first three comments are shown until the list is expanded
                if (this.size > 3) {
                    findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).visibility =
                        View.VISIBLE
                    // With five comments, a collapsed list binds three rows and an expanded list
                    // binds all five.
                    renderCommentList(this, if (isCommentsExpanded) this.size else 3)
                    // The listener captures this state's list and is registered again on each
                    // render, so toggling always uses the newest comments.
                    findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).setOnClickListener {

                        showHideComments(this)
                    }
                } else {
                    renderCommentList(this, this.size)
                }
            } else {
                // An empty list only sets the label to "(0)". The visibility of the content and
                // the list is left as the layout or an earlier render set it.
                findViewById<CLMLabel>(R.id.rewardDetailsCommentLabel).text = context.getString(
                    R.string.labels_cma_auction_reward_details_comments
                ) + " " + "(0)"
            }
        }
    }

    /**
     * Flips the flag, changes the button text to match, and re-renders either the full list or the
     * first three comments.
     */
    private fun showHideComments(comments: List<Comment>) {
        if (!isCommentsExpanded) {
            isCommentsExpanded = true
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text =
                context.getString(R.string.labels_cma_auction_reward_details_showLessComments)
            renderCommentList(comments, comments.size)
        } else {
            isCommentsExpanded = false
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text =
                context.getString(R.string.labels_cma_auction_reward_details_showAllComments)
            renderCommentList(comments, 3)
        }
    }

    /**
     * Hands CLMListView a Renderable whose `size` caps how many rows get bound. `bindView` indexes
     * `comments` by position, so callers pass either the full size or 3, and 3 only when more than
     * three comments exist.
     */
    private fun renderCommentList(comments: List<Comment>, size: Int) {
        findViewById<CLMListView>(R.id.rewardDetailsCommentListView).render(object :
            Architecture.CLMListView.Renderable {

            override fun bindView(view: View, position: Int) {
                // Guards against binding rows from an empty list.
                if (comments.isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.commentText).text = comments[position].text
                    view.findViewById<CLMLabel>(R.id.commentAuthor).text = comments[position].author
                }
            }

            override var size: Int = size

        })
    }

    /**
     * With a minimum set, the minimum panel and value are shown. A finished auction then reports
     * whether the minimum was met, and a running one hides the count panel when nobody has bid.
     * Without a minimum, the minimum panel is hidden. The bidder count is written in every case.
     */
    fun renderBiddersView(
        isFinished: Boolean,
        numberOfBidders: Int,
        minimumNumberOfBidders: Int?
    ) {
        if (minimumNumberOfBidders != null) {
            findViewById<ConstraintLayout>(R.id.bidsPanelBidsMinNumber).visibility = VISIBLE
            findViewById<View>(R.id.divider).visibility = VISIBLE
            findViewById<CLMLabel>(R.id.minBids).text = minimumNumberOfBidders.toString()
            if (isFinished) {
                // Uses >=, so reaching the minimum exactly counts as met. For example, 5 bidders
                // with a minimum of 5 shows the win text, while 4 with a minimum of 5 shows "not
                // reached".
                if (numberOfBidders >= minimumNumberOfBidders) {
                    findViewById<CLMLabel>(R.id.bidsTextLabel).text =
                        context.getString(R.string.labels_cma_auction_details_seomeoneWin)
                } else {
                    findViewById<CLMLabel>(R.id.bidsTextLabel).text =
                        context.getString(R.string.labels_cma_auction_details_minimumBiddersNotReach)
                }
            } else {
                // In a running auction with zero bidders, the count panel and divider are hidden
                // and the no-bidders text is shown.
                if (numberOfBidders == 0) {
                    findViewById<ConstraintLayout>(R.id.bidsPanelBidsNumber).visibility = GONE
                    findViewById<View>(R.id.divider).visibility = GONE
                    findViewById<CLMLabel>(R.id.bidsTextLabel).text =
                        context.getString(R.string.labels_cma_auction_details_notbidders)
                } else {
                    findViewById<ConstraintLayout>(R.id.bidsPanelBidsNumber).visibility = VISIBLE
                    findViewById<View>(R.id.divider).visibility = VISIBLE
                }
            }
        } else {
            if (numberOfBidders == 0) {
                findViewById<ConstraintLayout>(R.id.bidsPanelBidsNumber).visibility = GONE
                findViewById<View>(R.id.divider).visibility = GONE
                // The label's visibility is set only in this no-minimum branch. The branch with a
                // minimum changes only the label's text.
                findViewById<CLMLabel>(R.id.bidsTextLabel).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.bidsTextLabel).text =
                    context.getString(R.string.labels_cma_auction_details_notbidders)
            } else {
                findViewById<ConstraintLayout>(R.id.bidsPanelBidsNumber).visibility = VISIBLE
                findViewById<View>(R.id.divider).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.bidsTextLabel).visibility = GONE
            }

            // These run after either branch above, so without a minimum the divider always ends
            // hidden, even after being set VISIBLE.
            findViewById<ConstraintLayout>(R.id.bidsPanelBidsMinNumber).visibility = GONE
            findViewById<View>(R.id.divider).visibility = GONE
        }
        findViewById<CLMLabel>(R.id.bids).text = numberOfBidders.toString()
    }

    /**
     * Runs the interface's default `inject` first. It then resolves through Kodein an
     * `imageRenderer` scoped to the fragment, and a presenter keyed by this view paired with the
     * fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super<AuctionContract.AuctionDetailsView>.inject(fragment)
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        presenter = injector(context).with(Pair<AuctionContract.AuctionDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    /**
     * Sets the toolbar state, icons and click handlers, and prepares the comment list and the
     * collapsing header. These run once, before states arrive.
     */
    override fun init() {
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.DEFAULT)
        findViewById<CLMToolbar>(R.id.toolbar).setSecondRightCustomIcon(
            ContextCompat.getDrawable(
                context, R.drawable.close_button_blue
            )
        )
        findViewById<CLMImageHeader>(R.id.imageHeader).rightActionImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.close_button_blue
            )
        )
        findViewById<CLMImageHeader>(R.id.imageHeader).partnerImage?.visibility=View.GONE

        findViewById<CLMImageHeader>(R.id.imageHeader).leftActionImage.setAnimation(R.raw.animation_heart)
        findViewById<CLMToolbar>(R.id.toolbar).setLeftCustomAnimation(R.raw.animation_heart)

        // `iconRightSecond` is nullable. If it is absent, no exit listener is attached here, and
        // the header's close image still gets one below.
        findViewById<CLMToolbar>(R.id.toolbar).iconRightSecond?.
            setOnClickListener { presenter.onExitClicked() }

        // Rows are inflated from `reward_comment_item`, which `bindView` expects to contain
        // `commentText` and `commentAuthor`.
        findViewById<CLMListView>(R.id.rewardDetailsCommentListView)
            .setLayout(R.layout.reward_comment_item)
        findViewById<CLMImageHeader>(R.id.imageHeader).rightActionImage.setOnClickListener {
            presenter.onExitClicked()
        }
        // `mainImage!!` throws a NullPointerException if the header has no main image.
        setCollapsed(
            findViewById<AppBarLayout>(R.id.appbar),
            findViewById<CLMImageHeader>(R.id.imageHeader).mainImage!!,
            findViewById<CLMToolbar>(R.id.toolbar)
        )
        // Tapping the panel toggles only the description label. `render` controls the panel
        // itself, based on whether a description exists.
        findViewById<ConstraintLayout>(R.id.descriptionPanel).setOnClickListener {
            if (findViewById<CLMLabel>(R.id.description).visibility == View.GONE) {
                findViewById<CLMLabel>(R.id.description).visibility = View.VISIBLE
            } else {
                findViewById<CLMLabel>(R.id.description).visibility = View.GONE
            }
        }
        timeLeftFormatter = injector(context).instance()

    }

    companion object {
        /**
         * The navigation point that opens the `view_auction` layout.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint =
            Architecture.Navigator.NavigationPoint(R.layout.view_auction)
    }
}
