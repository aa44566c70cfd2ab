/*
 * Turns a list of home components into rows of the home list, each row holding its own inner
 * CLMListView. getViewTypeForPos maps each entry's componentType string to a numeric view type.
 * onCreateView uses that type to set up the inner list's item layout and scrolling. bindView then
 * sends the entry's data, taken from the shared view state or the lists passed in, to the matching
 * render method on the screen. All three methods index finalList by position, while the row count
 * comes from the separate size argument.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.PagerSnapHelper

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

class OmvHomeScreenCustomerRenderable(
    override val size: Int,
    private val finalList: List<OmvHomeContract.OmvHomeComponentsData>,
    private val screen: OmvHomeScreen,
    private val rewards: List<Reward>,
    private val state: OmvHomeContract.OmvHomeViewState,
    private val offers: List<OmvOfferDataContract.OmvOffer>,
    private val donations: List<Reward>
) : Architecture.CLMListView.Renderable {

    override fun bindView(view: View, position: Int) {
        // The row's component: its componentType picks the render call, and its componentTitle is
        // passed through to that call.
        val list = finalList[position]
        // Matching is on exact, case-sensitive strings; a type with no branch here leaves the row
        // unbound, even though getViewTypeForPos still gives it view type 4.
        when (list.componentType) {
            "basket" -> {
                this.screen.renderBasketList(
                    view,
                    state.basketItemsCount,
                    state.rewardsAndBasketVisible,
                    list.componentTitle
                )
            }
            "offers" -> {
                this.screen.renderOfferList(
                    view,
                    offers,
                    list.componentTitle
                )
            }
            "stamps" -> {
                // Only STAMPS trackers that are not yet full are shown: a tracker at 3 of 10
                // stays, while one at 10 of 10 is dropped.
                this.screen.renderStampsList(
                    view,
                    state.trackers.filter { it.recognitionSchemaCode == "STAMPS" && it.currentValue < it.maxValue },
                    list.componentTitle
                )
            }
            "coupons" -> {
                this.screen.renderCouponList(
                    view,
                    state.couponsList,
                    list.componentTitle
                )
            }
            "rewards" -> {
                // Rewards and donations receive the whole state as well as the currency sign and
                // visibility flag already taken from it.
                this.screen.renderRewardsList(view, rewards, state.currencySign, state.rewardsAndBasketVisible, state, list.componentTitle)
            }
            "donations" -> {
                this.screen.renderDonationsList(
                    view,
                    donations,
                    state.currencySign,
                    state.rewardsAndBasketVisible,
                    state,
                    list.componentTitle
                )
            }
        }
    }

    // Rewards and unknown component types share view type 4
    override fun getViewTypeForPos(position: Int): Int {
        return when (finalList[position].componentType) {
            "stamps" -> 0
            "coupons" -> 1
            "offers" -> 2
            "basket" -> 3
            "donations" -> 5
            else -> 4
        }
    }

    /**
     * Sets up the inner list found by R.id.homeItemsComponentList for the view type from
     * getViewTypeForPos. Types 0 to 3 differ only in the item layout they set, while types 4 and 5
     * skip the snap helper and item spacing.
     */
    override fun onCreateView(view: View, viewType: Int) {
        when (viewType) {
            0 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                stampsListComponent.setLayout(R.layout.view_home_list_stamp_item)
                stampsListComponent.toggleOrientantionMode()
                // Items may draw into the inner list's padding, and turning off nested scrolling
                // keeps the inner list out of the outer list's nested scroll handling.
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
                // PagerSnapHelper makes a fling settle with a single item snapped into place, one
                // page at a time.
                val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(stampsListComponent.recyclerView)
                // Multiplying 10 by the display density converts 10 dp to pixels for the gap
                // between items; for example, a density of 2.0 gives 20 px.
                stampsListComponent.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                        10 * screen.resources.displayMetrics.density
                    )
                )
            }
            // Coupons use the shared coupon-and-offer item layout, with the same snapping and
            // spacing as stamps.
            1 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                stampsListComponent.setLayout(R.layout.view_home_coupons_offers_item)
                stampsListComponent.toggleOrientantionMode()
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
                val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(stampsListComponent.recyclerView)
                stampsListComponent.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                        10 * screen.resources.displayMetrics.density
                    )
                )
            }
            2 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                stampsListComponent.setLayout(R.layout.view_home_offers_item)
                stampsListComponent.toggleOrientantionMode()
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
                val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(stampsListComponent.recyclerView)
                stampsListComponent.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                        10 * screen.resources.displayMetrics.density
                    )
                )
            }
            3 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                stampsListComponent.setLayout(R.layout.view_home_basket_item)
                stampsListComponent.toggleOrientantionMode()
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
                val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(stampsListComponent.recyclerView)
                stampsListComponent.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                        10 * screen.resources.displayMetrics.density
                    )
                )
            }
            4 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                // Rewards and any unknown type use a three-column grid of dashboard items, with no
                // snap helper or item spacing.
                stampsListComponent.setLayout(layoutId = R.layout.item_rewards_dashboard_component)
                stampsListComponent.setGridColumns(3)
                stampsListComponent.toggleOrientantionMode()
                stampsListComponent.toggleListMode()
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
            }
            5 -> {
                val stampsListComponent =
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                stampsListComponent.setLayout(R.layout.view_home_donation_item)
                stampsListComponent.toggleOrientantionMode()
                stampsListComponent.recyclerView.clipToPadding = false
                stampsListComponent.recyclerView.isNestedScrollingEnabled = false
                // The cast needs the inner list's layout parameters to be
                // RelativeLayout.LayoutParams, which means its parent must be a RelativeLayout;
                // any other parent type throws ClassCastException here.
                val relativeParams =
                    stampsListComponent.layoutParams as RelativeLayout.LayoutParams

                // CLMResourcesResolver converts 16 dp to pixels for the screen's context, and the
                // result is used as both the start and the end margin.
                val margin = CLMResourcesResolver.convertDpToPx(
                    16, screen.context
                )
                relativeParams.marginEnd = margin
                relativeParams.marginStart = margin
                // Assigning the parameters back to the view is what applies the changed margins.
                stampsListComponent.layoutParams = relativeParams
            }

        }
    }
}
