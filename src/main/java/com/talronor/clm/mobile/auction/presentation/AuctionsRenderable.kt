/*
 * Supplies auction search results to a CLMListView as cards. initializeListView sets the card
 * layout and a vertical divider once, and setData replaces the stored results. Size and bindView
 * then read from those results. Until setData runs the list is empty, because the held data starts
 * as a default AuctionRenderableData.
 */
package com.talronor.clm.mobile.auction.presentation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter

open class AuctionsRenderable (
        val imageRenderer: ImageRenderer,
        val dateFormatter: ClmDateFormatter
) : SearchContract.SearchComponentRenderable {

    /**
     * This field is protected so subclasses can read or replace the results that size and bindView
     * use.
     */
    protected var renderableData: AuctionContract.AuctionRenderableData = AuctionContract.AuctionRenderableData()

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.item_auction_card)
        // The divider uses the app's own horizontal-line drawable in place of the platform
        // default.
        val dividerItemDecoration = DividerItemDecoration(clmListView.context, DividerItemDecoration.VERTICAL)
        val dashboardDivider = ContextCompat.getDrawable(clmListView.context, R.drawable.divider_horizontal)!!
        dividerItemDecoration.setDrawable(dashboardDivider)
        clmListView.addItemDecoration(dividerItemDecoration)
    }

    override fun setData(data: SearchContract.SearchResultData) {
        // The incoming data must be an AuctionRenderableData, because any other SearchResultData
        // makes this cast throw.
        renderableData = data as AuctionContract.AuctionRenderableData
    }

    override val size: Int
        get() = renderableData.auctions.size

    override fun bindView(view: View, position: Int) {
        // The position must be below size, which is the current auctions count.
        val auction = renderableData.auctions[position]
        // The image id is converted to a string here, and it is null when no first reward image
        // exists.
        view.findViewById<CLMCardItemView>(R.id.auctionCardItem).render(CLMCardItem(
                itemName = auction.name,
                itemImageId = auction.reward?.images?.getOrNull(0)?.imageId?.toString(),
                isAuction = true,
                auctionType = auction.type,
                activeEndDate = auction.endDate,
                auctionTimeLeft = auction.endDate
        ))
    }

}
