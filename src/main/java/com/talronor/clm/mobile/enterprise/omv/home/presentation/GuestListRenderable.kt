/*
 * Builds the outer home-screen list in which each row is a whole section (basket, offers, rewards
 * or donations) holding its own nested CLMListView with id homeItemsComponentList.
 * getViewTypeForPos maps a section's componentType to a view type, and onCreateView configures the
 * nested list for that type when the row view is created. bindView then hands the row and the
 * matching data to an OmvHomeScreen render method. The row count comes from count rather than
 * finalList.size, so count must not exceed finalList's size, or bindView and getViewTypeForPos
 * index past its end.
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

/**
 * The rewards, donations and offers lists are shared by every section of the matching type, so two
 * sections of the same type show the same items.
 */
class GuestListRenderable(
    var count: Int,
    var finalList: List<OmvHomeContract.OmvHomeComponentsData>,
    val screen: OmvHomeScreen,
    val rewards: List<Reward>,
    val state: OmvHomeContract.OmvHomeViewState,
    val donations: List<Reward>,
    val offers: List<OmvOfferDataContract.OmvOffer>
):  Architecture.CLMListView.Renderable {

    override val size: Int get() {
        return count
    }

    override fun bindView(view: View, position: Int) {
        var item = finalList[position]
        // A componentType other than the four listed binds nothing. It still gets view type 2, so
        // such a row keeps the offers-style nested list with no data in it.
        when(finalList[position].componentType){
            "basket" -> {
                screen.renderBasketList(
                    view,
                    state.basketItemsCount,
                    state.rewardsAndBasketVisible,
                    sectionTitle = item.componentTitle
                )
            }
            "offers" -> {
                screen.renderOfferList(
                    view,
                    offers = offers,
                    sectionTitle = item.componentTitle
                )
            }
            "rewards" -> {
                screen.renderRewardsList(
                    view,
                    rewards = rewards,
                    currencySign = state.currencySign,
                    rewardsAndBasketVisible = state.rewardsAndBasketVisible,
                    state = state,
                    sectionTitle = item.componentTitle
                )
            }
            "donations" -> {

                screen.renderDonationsList(
                    view,
                    donations,
                    state.currencySign,
                    state.rewardsAndBasketVisible,
                    state = state,
                    sectionTitle = item.componentTitle
                )
            }
        }

    }

    override fun getViewTypeForPos(position: Int): Int {

        // These numbers must match the cases in onCreateView. "offers" and any unknown type both
        // fall to 2; for example, "donations" gives 5 and "promo" gives 2.
        return when(finalList[position].componentType){
            "rewards" -> 4
            "basket" -> 3
            "donations" -> 5
            else -> 2
        }
    }

    override fun onCreateView(view: View, viewType: Int) {
        when(viewType) {
            // Offers and the fallback type: the nested list uses the offers item layout with its
            // orientation toggled, pages one item at a time, and gets spacing between items.
            2 -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_offers_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                // clipToPadding false lets items draw into the padding area, and turning off
                // nested scrolling stops the inner list from taking over the outer list's
                // scrolling.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                // PagerSnapHelper throws if the RecyclerView already has an OnFlingListener, so
                // this relies on onCreateView running once per created row view.
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(
                    R.id.homeItemsComponentList
                ).recyclerView)
                // Spacing is 10dp turned into pixels with the display density; for example,
                // density 3 gives 30px.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density
                    )
                )
            }
            // Basket uses the same setup as offers (snapping and 10dp spacing) but with its own
            // item layout.
            3 -> {
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_basket_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                PagerSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(
                    R.id.homeItemsComponentList
                ).recyclerView)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME, 10f * screen.resources.displayMetrics.density
                    )
                )
            }
            4 -> {
                // Rewards get a three-column grid with both the orientation and the list mode
                // toggled, and no snapping or item decoration.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(0, R.layout.item_rewards_dashboard_component)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setGridColumns(3)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleListMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
            }
            5 -> {
                // Donations get no snapping or spacing decoration; instead, the nested list gets
                // 16dp start and end margins.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayout(R.layout.view_home_donation_item)
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).toggleOrientantionMode()
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.clipToPadding = false
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).recyclerView.isNestedScrollingEnabled = false
                // The cast requires the nested list's parent to be a RelativeLayout; any other
                // parent type makes it throw ClassCastException.
                val layoutParams = view.findViewById<CLMListView>(R.id.homeItemsComponentList).layoutParams as
                        RelativeLayout.LayoutParams
                layoutParams.marginStart = CLMResourcesResolver.convertDpToPx(16, screen.context)
                layoutParams.marginEnd = CLMResourcesResolver.convertDpToPx(16, screen.context)
                // Assigning the params back makes the view apply the changed margins.
                view.findViewById<CLMListView>(R.id.homeItemsComponentList).setLayoutParams(layoutParams)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onItemClick(item: View, position: Int) {
        super.onItemClick(item, position)
    }

    override fun onSwipeLayoutButtonClick(view: View, position: Int, resourcesNameResId: Int) {
        super.onSwipeLayoutButtonClick(view, position, resourcesNameResId)
    }
}
