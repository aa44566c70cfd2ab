/*
 * Drives the home screen's outer list as a series of sections: a location header at position 0,
 * then one section per finalList entry, whose componentType selects offers, donations, rewards or
 * basket. getViewTypeForPos maps each position to a view type constant. onCreateView uses that
 * type to set up the nested CLMListView inside the row, with its item layout, orientation,
 * snapping, spacing and margins. bindView then fills the row by calling the matching render method
 * on the screen with data from the view state or the rewards and donations lists. Both methods map
 * positions to components the same way, so they must stay in step.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.PagerSnapHelper
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

class GuestListRenderable(
    private val count: Int,
    private val screen: OmvHomeWithTiersScreen,
    private val state: OmvHomeContract.OmvHomeViewState,
    private val finalList: MutableList<OmvHomeContract.OmvHomeComponentsData>,
    private val rewards: List<Reward>,
    private val donations: List<Reward>
) :
    Architecture.CLMListView.Renderable {
    /**
     * The row count is taken as given and must not exceed finalList.size + 1. Every position after
     * 0 reads finalList[position - 1] and would otherwise throw IndexOutOfBoundsException.
     */
    override val size = count

    override fun bindView(view: View, position: Int) {
        if (position == 0) {
            screen.renderLocationSection(view, state)
        } else {
            // Position 0 is the location header, so component rows are shifted by one; position 3
            // reads finalList[2].
            val component = finalList[position - 1]
            when (component.componentType) {
                "offers" -> {
                    // Offers are not held by this class; the screen sorts them from the state on
                    // each bind.
                    screen.renderOfferList(view, screen.getSortedOffers(state), component.componentTitle)
                }

                "donations" -> {
                    screen.renderDonationsList(
                        view,
                        donations,
                        state.currencySign,
                        state.rewardsAndBasketVisible,
                        state,
                        component.componentTitle
                    )
                }

                "rewards" -> {
                    screen.renderRewardsList(
                        view,
                        rewards,
                        state.currencySign,
                        state.rewardsAndBasketVisible,
                        state,
                        component.componentTitle
                    )
                }

                "basket" -> {
                    screen.renderBasketList(
                        view,
                        state.basketItemsCount,
                        state.rewardsAndBasketVisible,
                        component.componentTitle
                    )
                }
            }
        }
    }

    /**
     * Must agree with bindView's mapping, since the type chosen here decides which layout
     * onCreateView prepares for the row that bindView fills.
     */
    override fun getViewTypeForPos(position: Int) = if (position == 0) {
        TYPE_LOCATION_SECTION
    } else {
        // Any componentType not listed gets the rewards section type, while bindView's when has no
        // branch for it and binds nothing.
        when (finalList[position - 1].componentType) {
            "offers" -> TYPE_OFFERS_SECTION
            "donations" -> TYPE_DONATIONS
            "rewards" -> TYPE_REWARDS_SECTION
            "basket" -> TYPE_BASKET_SECTION
            else -> TYPE_REWARDS_SECTION
        }
    }

    /**
     * These view type ids must stay distinct, since each one selects a separate section setup in
     * onCreateView.
     */
    companion object {
        const val TYPE_OFFERS_SECTION = 2
        const val TYPE_BASKET_SECTION = 3
        const val TYPE_REWARDS_SECTION = 4
        const val TYPE_DONATIONS = 5
        const val TYPE_LOCATION_SECTION = 6
    }

    /**
     * Sets up the nested list once per created row view for its type; the data is bound afterwards
     * by bindView through the screen's render methods.
     */
    override fun onCreateView(view: View, viewType: Int) {
        when (viewType) {
            TYPE_OFFERS_SECTION -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                    .setLayout(R.layout.view_home_offers_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false

                // PagerSnapHelper makes the horizontal offer list settle on one item after each
                // fling.
                val snapHelper2 = PagerSnapHelper()
                snapHelper2.attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)
                screen?.let {
                    // density * 10 turns 10 dp into pixels; on a display with density 3.0 that
                    // gives 30 px of spacing between items.
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                            it.resources.displayMetrics.density * 10
                        )
                    )
                }
            }

            TYPE_BASKET_SECTION -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                    .setLayout(R.layout.view_home_basket_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false

                // Same paging behaviour as the offers carousel, applied to basket items.
                val snapHelper3 = PagerSnapHelper()
                snapHelper3.attachToRecyclerView(view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView)

                screen?.let {
                    view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME,
                            it.resources.displayMetrics.density * 10
                        )
                    )
                }
            }

            TYPE_REWARDS_SECTION -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                    .setLayout(gridLayoutId = R.layout.item_rewards_dashboard_component)
                // Rewards are laid out as a three-column grid and get no snap helper or spacing
                // decorator, unlike offers and basket.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setGridColumns(3)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleListMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false

            }

            TYPE_DONATIONS -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                    .setLayout(R.layout.view_home_donation_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false

                // The cast requires the nested list's layout params to be
                // RelativeLayout.LayoutParams; any other parent type would throw
                // ClassCastException.
                val lp = view.findViewById<CLMListView>(R.id.homeItemsComponentList).layoutParams as RelativeLayout.LayoutParams
                val documentLeftMargin = CLMResourcesResolver.convertDpToPx(16, screen.context)

                lp.marginEnd = documentLeftMargin
                lp.marginStart = documentLeftMargin
                // The params are assigned back so that the 16 dp start and end margins take effect
                // on the donations list.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).layoutParams = lp
            }

            // The location header needs no nested-list setup; bindView draws it entirely through
            // renderLocationSection.
            TYPE_LOCATION_SECTION -> {

            }
        }
    }
}
