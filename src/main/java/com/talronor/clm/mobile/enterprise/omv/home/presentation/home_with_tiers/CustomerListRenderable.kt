/*
 * Drives the home screen's list of sections. Row 0 is always the location selector, and every
 * later row shows one entry of finalList, shifted by one. getViewTypeForPos picks a type for each
 * row, onCreateView sets up that row's inner list for the type, and bindView fills it from the
 * view state and the reward and donation lists. In each method, only the componentType string of
 * an entry decides which branch runs.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.PagerSnapHelper

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

/**
 * size is supplied by the caller, not derived. Positions from 1 upward read finalList[position -
 * 1], so size must not exceed finalList.size + 1, or binding throws IndexOutOfBoundsException.
 */
class CustomerListRenderable(override val size: kotlin.Int,
                                      private val screen: OmvHomeWithTiersScreen,
                                      private val state: OmvHomeContract.OmvHomeViewState,
                                      private val finalList : List<OmvHomeContract.OmvHomeComponentsData>,
                                      private val rewards: List<Reward>,
                                      private val donations: List<Reward>) : com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable {

    /**
     * For example, position 3 reads finalList[2], and if its componentType is "coupons" the row
     * gets TYPE_COUPONS.
     */
    override fun getViewTypeForPos(position: kotlin.Int): kotlin.Int {
        if(position == 0) return TYPE_LOCATION_SELECTOR
        // Any componentType other than the five named strings, including unknown ones, falls to
        // TYPE_DONATIONS, so the donations setup in onCreateView runs for it.
        finalList[position-1].componentType.let {
            return when (it) {
                "basket" -> TYPE_BASKET
                "offers" -> TYPE_OFFERS
                "stamps" -> TYPE_STAMPS
                "coupons" -> TYPE_COUPONS
                "rewards" -> TYPE_REWARDS
                else -> TYPE_DONATIONS
            }
        }
    }

    override fun bindView(view: View, position: kotlin.Int){
        // The location row returns right after rendering, so it never reads finalList.
        if(position == 0) {
            screen.renderLocationSection(view, state)
            return
        }
        // Entries are offset by one because the location row takes position 0.
        val component = finalList[position-1]
        when(component.componentType){
            "stamps" ->{
                // Only STAMPS trackers still below their maximum are shown: a tracker at 4 of 10
                // stays, and one at 10 of 10 is dropped.
                screen.renderStampsList(view,
                        state.trackers.filter { track ->
                            track.recognitionSchemaCode == "STAMPS" && track.currentValue < track.maxValue },
                        component.componentTitle )
            }
            "coupons" ->{
                screen.renderCouponList(view, state.couponsList, component.componentTitle)
            }
            "offers" ->
            {
                // Offers are taken from the screen's own sort of the state, not straight from
                // state.
                screen.renderOfferList(view, screen.getSortedOffers(state), component.componentTitle)
                return
            }
            "rewards" ->{
                // The reward and donation lists come from the constructor, while the currency sign
                // and the visibility flag come from the state.
                screen.renderRewardsList(view, rewards, state.currencySign, state.rewardsAndBasketVisible, state, component.componentTitle)
            }
            "donations" ->{
                screen.renderDonationsList(view, donations, state.currencySign, state.rewardsAndBasketVisible, state, component.componentTitle)
            }
            "basket" -> {
                screen.renderBasketList(view,
                        state.basketItemsCount, state.rewardsAndBasketVisible,component.componentTitle)

            }
        }
    }

    /**
     * Configures the inner homeItemsComponentList of a new row according to its view type; the
     * location selector row needs no setup.
     */
    override fun onCreateView(view: View, viewType: kotlin.Int) {
        when(viewType) {
            TYPE_LOCATION_SELECTOR -> { }
            TYPE_STAMPS -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_list_stamp_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
                // RecyclerView already has a different OnFlingListener, so this setup must run
                // only once per row view.
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)
                // The spacing is 10dp converted to pixels by display density; at density 2.0 that
                // is 20px.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density))
            }
            TYPE_COUPONS ->{
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_coupons_offers_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density))

            }
            TYPE_OFFERS ->{
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_offers_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density))

            }
            TYPE_BASKET -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_basket_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density))
            }
            // Unlike the other sections, rewards use a three-column grid with no snap helper and
            // no spacing decoration.
            TYPE_REWARDS ->{
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(layoutId = R.layout.item_rewards_dashboard_component)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setGridColumns(3)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleListMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
            }
            TYPE_DONATIONS ->{
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_donation_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                (view.findViewById<CLMListView>(R.id.homeItemsComponentList).layoutParams as RelativeLayout.LayoutParams).apply {
                    CLMResourcesResolver.convertDpToPx(16, screen.context).also {
                        marginEnd = it
                        marginStart = it
                    }
                    // Assigning the params back makes the view pick up the changed margins and
                    // request a new layout.
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList).layoutParams = this
                }
            }
        }
    }

    /**
     * TYPE_LOCATION_SELECTOR is 6 even though its row sits at position 0; the values only need to
     * be distinct among the seven types.
     */
    companion object {
        // View types of the home list rows
        private const val TYPE_STAMPS = 0
        private const val TYPE_COUPONS = 1
        private const val TYPE_OFFERS = 2
        private const val TYPE_BASKET = 3
        private const val TYPE_REWARDS = 4
        private const val TYPE_DONATIONS = 5
        private const val TYPE_LOCATION_SELECTOR = 6
    }

}
