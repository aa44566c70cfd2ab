/*
 * Renders the auctions section of a dashboard as a list of auction cards followed by one trailing
 * "more" entry. The init block sets up the list once: it registers the two item layouts under
 * AUCTION_VIEW_TYPE and MORE_VIEW_TYPE and attaches a LinearSnapHelper to the list's RecyclerView,
 * so render only has to supply a Renderable. Each render call replaces the list's content with the
 * given auctions. Taps go through the router, either to a single auction by its code or to the
 * full auctions screen. The nested builder creates the renderer once a router has been assigned.
 */
package com.talronor.clm.mobile.auction.presentation

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class AuctionsDashboardComponentRenderer(val view: View, val router: Architecture.Router) : DashboardComponentContract.DashboardComponentRenderer<List<Auction>> {
    override fun render(state: List<Auction>) {
         if(state == null){
            return
        }

        // Each call builds a new Renderable over the passed list, so list positions index directly
        // into state.
        view.findViewById<CLMListView>(R.id.auctionsDashboardComponentList).render(object : Architecture.CLMListView.Renderable {
            // one extra position for the "more" item at the end
            override val size: Int = state.size + 1

            override fun bindView(view: View, position: Int) {
                when(getViewTypeForPos(position)) {
                    // Only auction positions reach state[position], so the index always stays
                    // below state.size.
                    AUCTION_VIEW_TYPE -> renderAuctionItem(state[position], view)
                    else -> renderMoreItem(view)
                }
            }

            // The last position is always the "more" item and every earlier one is an auction.
            // With 3 auctions, size is 4: positions 0 to 2 show auctions and 3 shows more. An
            // empty list yields only the more item.
            override fun getViewTypeForPos(position: Int): Int =
                    if(position != size - 1) AUCTION_VIEW_TYPE else MORE_VIEW_TYPE

            private fun renderAuctionItem(auction: Auction, view: View) {
                // The image id is the reward's first image, or null when the reward, its images or
                // the first image are absent.
                view.findViewById<CLMCardItemView>(R.id.auctionsDashboardItem).render(CLMCardItem(
                        itemName = auction.name,
                        itemImageId = auction.reward?.images?.getOrNull(0)?.imageId,
                        activeEndDate = auction.endDate,
                        isAuction = true,
                        auctionType = auction.type,
                        auctionTimeLeft = auction.endDate
                ))
                // The listener is set again on each bind, so a recycled card routes to the auction
                // it currently shows.
                view.findViewById<CLMCardItemView>(R.id.auctionsDashboardItem).apply {
                    setOnClickListener {
                        router.nextScreen(args = AuctionsDashboardComponentController.Companion.AUCTION_DASHBOARD_ROUTE(auction.code))
                    }
                }

            }

            private fun renderMoreItem(view: View) {
                view.findViewById<CLMLabel>(R.id.auctionsDashboardComponentMoreButton).apply {
                    setOnClickListener {
                        router.nextScreen(args = AuctionsDashboardComponentController.Companion.AUCTIONS_DASHBOARD_ROUTE)
                    }
                }
            }
        })
    }

    companion object{
        /**
         * These ids are what getViewTypeForPos returns and what setViewTypes maps to layouts.
         */
        const val AUCTION_VIEW_TYPE = 0
        const val MORE_VIEW_TYPE = 1
    }

    init {
        view.findViewById<CLMListView>(R.id.auctionsDashboardComponentList).apply{
            toggleOrientantionMode()
            setViewTypes(listOf(
                    Architecture.CLMListView.ViewType(
                            type = AUCTION_VIEW_TYPE,
                            layoutId = R.layout.item_auctions_dashboard_component
                    ),
                    Architecture.CLMListView.ViewType(
                            type = MORE_VIEW_TYPE,
                            layoutId = R.layout.item_auctions_dashboard_component_more
                    )))
        }
        // LinearSnapHelper makes the list come to rest with the item nearest its center aligned to
        // the center after a scroll or fling.
        LinearSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.auctionsDashboardComponentList).getRecyclerView())
    }

    class AuctionsDashboardRendererBuilder : DashboardComponentContract.DashboardComponentRenderer.Builder<List<Auction>>, DashboardComponentContract.UsesRouter{
        /**
         * This must be assigned before build is called, because the built renderer uses this
         * router for all of its click navigation.
         */
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<List<Auction>> = AuctionsDashboardComponentRenderer(view = view, router = router ?: throw DashboardComponentContract.DashboardRendererInitializationException)
    }
}
