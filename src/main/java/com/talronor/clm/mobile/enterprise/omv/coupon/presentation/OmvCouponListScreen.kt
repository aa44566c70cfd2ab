/*
 * Shows one tab of the coupon screen (active, used or expired coupons), picked by an Int fragment
 * argument. inject must run before init and render, because it sets the presenter, the image
 * renderer, the tab position and the flavor, and those methods read them all. init sets up the
 * list and adds a scroll listener that asks the presenter for more coupons when the list reaches
 * its bottom. render takes the shared view state, keeps only the list for this tab, and toggles
 * the progress and empty views. It then binds each row through renderCouponItem and sends taps to
 * presenter.toDetails.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

open class OmvCouponListScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvCouponContract.OmvCouponListView {

    // Tab position: 0 - active, 1 - used, otherwise expired coupons
    private var fragmentPosition = 0
    /**
     * Read in renderCouponItem to choose the image source and title field; reading it before
     * inject has run throws, as with any unset lateinit.
     */
    private lateinit var flavor: String
    protected lateinit var imageRenderer: ImageRenderer
    override lateinit var presenter: OmvCouponContract.OmvCouponListPresenter

    /**
     * The presenter is built from the pair of this view and its hosting fragment, so it is bound
     * to both; the image renderer is bound to the same fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super<OmvCouponContract.OmvCouponListView>.inject(fragment)
        presenter = injector(context)
            .with<Pair<OmvCouponContract.OmvCouponListView, Fragment>>(this to fragment).instance()

        imageRenderer = injector(context).with<Fragment>(fragment).instance()


        // The ARG_ADAPTER argument must hold an Int; if the arguments or the value are missing,
        // the cast throws.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int

        flavor = injector(context).kodein.instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        super<OmvCouponContract.OmvCouponListView>.init()
        // Each call looks the list up again by id; setLayout sets the row layout that bindView
        // later fills.
        findViewById<CLMListView>(R.id.couponsList).setLayout(R.layout.coupon_list_item)
        // The spacing is converted from dp to pixels: at density 2.0, 10 * 2.0 gives 20 px between
        // items.
        findViewById<CLMListView>(R.id.couponsList).addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density
            )
        )
        // Rows may draw into the list's padding, and nested scrolling is switched off for the
        // inner RecyclerView.
        findViewById<CLMListView>(R.id.couponsList).recyclerView.clipToPadding = false
        findViewById<CLMListView>(R.id.couponsList).recyclerView.isNestedScrollingEnabled = false
        findViewById<CLMListView>(R.id.couponsList).overScrollMode = View.OVER_SCROLL_NEVER

        // Loads the next page only from a scroll-state change, not from every scroll offset.
        findViewById<CLMListView>(R.id.couponsList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any position other than 0 or 1 is treated as the expired tab, matching the
                // choice made in render.
                val shouldUpdate = when (fragmentPosition) {
                    0 -> presenter.shouldUpdateActiveCoupons()
                    1 -> presenter.shouldUpdateUsedCoupons()
                    else -> presenter.shouldUpdateExpiredCoupons()
                }
                // canScrollVertically(1) is false only at the bottom; for example, at the end with
                // shouldUpdate true and the flag false, one update starts and the next state
                // change does nothing while the flag stays true.
                if (!recyclerView.canScrollVertically(1) && shouldUpdate && !presenter.updatingFlag) {
                    // The flag is set before the call so that state changes arriving during the
                    // load do not start a second one; this view only ever sets it to true.
                    presenter.updatingFlag = true
                    presenter.updateCoupons(fragmentPosition)
                }
            }
        })
    }

    /**
     * The state holds all three lists; only the one for this tab is shown, so every tab can render
     * the same state object.
     */
    override fun render(state: OmvCouponContract.OmvCouponViewState) {
        val couponItems = when (fragmentPosition) {
            0 -> state.couponsActiveList
            1 -> state.couponsUsedList
            else -> state.couponsExpiredList
        }


        // The progress bar follows showProgress whether or not there are items, so the spinner and
        // the empty view can be visible together.
        if (state.showProgress) {
            this.findViewById<ProgressBar>(R.id.screen_coupons_progress_bar)!!.visibility =
                View.VISIBLE
        } else {
            this.findViewById<ProgressBar>(R.id.screen_coupons_progress_bar)!!.visibility =
                View.GONE
        }
        // An empty list shows the empty view and fills its image, title and description for this
        // tab; otherwise the empty view is hidden.
        if (couponItems.isEmpty()) {
            this.findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.visibility =
                View.VISIBLE

            when (fragmentPosition) {
                0 -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMTintableImageView>(
                        R.id.screen_empty_view_image
                    ).setBackgroundResource(R.drawable.il_no_used_coupons)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_title
                    ).text = context.getString(R.string.coupons_no_active_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_description
                    ).text = context.getString(R.string.coupons_no_active_coupon_description)
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMTintableImageView>(
                        R.id.screen_empty_view_image
                    ).setBackgroundResource(R.drawable.il_no_used_coupons)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_title
                    ).text = context.getString(R.string.coupons_no_used_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_description
                    ).text = context.getString(R.string.coupons_no_used_coupon_description)
                }
                else -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMTintableImageView>(
                        R.id.screen_empty_view_image
                    ).setBackgroundResource(R.drawable.il_no_expired_coupons)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_title
                    ).text = context.getString(R.string.coupons_no_expired_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.findViewById<CLMLabel>(
                        R.id.screen_empty_view_description
                    ).text = context.getString(R.string.coupons_no_expired_coupon_description)

                }
            }
        } else {
            this.findViewById<LinearLayout>(R.id.screen_coupons_empty_view)!!.visibility =
                View.GONE
        }
        // The Renderable captures this call's couponItems, so positions index into this state's
        // list until the next render replaces it.
        findViewById<CLMListView>(R.id.couponsList).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = couponItems.size

            override fun bindView(view: View, position: Int) {
                renderCouponItem(view, couponItems[position])
            }

            override fun onItemClick(item: View, position: Int) {
                // Only the coupon id is passed on to the details navigation.
                presenter.toDetails(couponItems[position].id)
            }
        })

    }

    /**
     * Fills one row; the view may be a reused row, so it can keep properties that this method does
     * not set again.
     */
    internal fun renderCouponItem(view: View, item: OmvCouponDataContract.OmvCoupon) {
        val status = item.status
        // Status "U" or "E" dims the row to half opacity; other statuses leave alpha as it is.
        if (status == "U" || status == "E") view.findViewById<ConstraintLayout>(R.id.couponRootView).alpha = 0.5F

        // The "omvAt" flavor uses smallImageUrl and valueTypeName, and any other flavor uses
        // fileImageId and name; both show the placeholder drawable as the fallback.
        if (flavor == "omvAt"){
            imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.couponImage),
                item.smallImageUrl, R.drawable.il_coupon_placeholder)

            view.findViewById<CLMLabel>(R.id.couponTitle).text = item.valueTypeName
        } else {
            imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.couponImage),
                item.fileImageId, R.drawable.il_coupon_placeholder)

            view.findViewById<CLMLabel>(R.id.couponTitle).text = item.name
        }

        when {
            // A null or empty expiryDate hides the date for every status, even a "U" coupon that
            // has a usage date.
            item.expiryDate.isNullOrEmpty() -> view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.GONE
            else -> {
                view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.VISIBLE

                // "U" shows the usage date as dd.MM.yyyy, or hides the label if that date is
                // blank; "E" shows the expired prefix with no date; "I" shows the expiry date; any
                // other status leaves the previous text.
                when (item.status) {
                    "U" -> {
                        if (item.usageDate.isNullOrBlank()) {
                            view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.GONE
                        } else {
                            view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.VISIBLE
                            view.findViewById<CLMLabel>(R.id.couponDate).text =
                                resources.getString(R.string.coupon_date_prefix_used,
                                OmvDateUtils.createDateWithPattern(item.usageDate, "dd.MM.yyyy")
                            )
                        }
                    }
                    "E" -> view.findViewById<CLMLabel>(R.id.couponDate).text =
                        resources.getString(R.string.coupon_date_prefix_expired)
                    "I" -> {
                        view.findViewById<CLMLabel>(R.id.couponDate).text =
                            resources.getString(R.string.coupon_date_prefix_valid,
                            OmvDateUtils.createDateWithPattern(item.expiryDate, "dd.MM.yyyy")
                        )
                    }
                }
            }
        }
    }
}
