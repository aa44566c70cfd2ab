/*
 * Shows rewards with their prices as rows of a search result list and reports wishlist taps back
 * to the search screen. setData casts the generic search result to rewards data and keeps its
 * list; size and bindView both read that list, so setData must run before any row is bound.
 * initializeListView fixes the row layout, and bindView fills one row per position with name,
 * image, status, rating and a combined points-and-money price. A tap on a row's wishlist button is
 * sent as an add-to-wishlist action to the receiver set via setSearchItemActionReceiver; with no
 * receiver set, the tap does nothing.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel

class RewardSearchComponentRenderable(val clmResourcesResolver: CLMResourcesResolver,
                                      val dateFormatter: ClmDateFormatter,
) : SearchContract.SearchComponentRenderable, SearchContract.SearchItemActionProducer {

    private var actionListener: SearchContract.SearchItemActionReceiver? = null
    private var items: List<RewardContract.RewardWithPrice> = emptyList()

    override val size: Int get() = items.size

    override fun setData(data: SearchContract.SearchResultData) {
        // Throws ClassCastException for any other result type; after it, data is smart-cast so
        // rewardsWithPrice can be read.
        data as RewardContract.RewardsRenderableData
        items = data.rewardsWithPrice
    }

    override fun setSearchItemActionReceiver(searchActionReceiver: SearchContract.SearchItemActionReceiver) {
        actionListener = searchActionReceiver
    }

    override fun initializeListView(clmListView: CLMListView) {
        (clmListView as Architecture.CLMListView).setLayout(R.layout.item_reward)
    }

    override fun bindView(view: View, position: Int) {
        // Position must lie in 0 until size; the list is replaced wholesale on each setData.
        val item = items[position]
        val reward: Reward = item.reward
        val points = item.points
        val money = item.money

        // toLongOrNull yields null for a non-integer string such as "12.5". The suffix is the
        // localized points sign for the default currency, otherwise the points' own currency
        // symbol.
        val pointsPriceVal = ClmTextUtils.getNumberFormattedString(points.value.toLongOrNull(),
                suffix = if (points.isDefaultCurrency) view.context.getString(R.string.labels_cma_core_common_points_sign) else points.currencySymbol)
        // The money price is optional; without it an empty string is passed on to renderPriceText.
        val currencyPriceVal = money?.let {
            ClmTextUtils.getNumberFormattedString(it.value.toLongOrNull(),
                    suffix = it.currencySymbol)
        } ?: ""

        // Only the first image is used, and only when the list is non-empty; that entry may itself
        // be null. A reward counts as active only when its status is exactly "A".
        view.findViewById<CLMCardItemView>(R.id.rewardItem)
                .render(CLMCardItem(
                        rating = reward.rankingValue,
                        itemName = reward.name,
                        itemImageId = if (reward.images.isNotEmpty()) reward.images[0]?.imageId?.toString() else null,
                        isActive = reward.status == "A",
                        statusName = reward.statusName,
                        activeEndDate = reward.endDate,
                        isInWishlist = reward.isInWishlist,
                        price = RedemptionUtil.renderPriceText(pointsPriceVal, currencyPriceVal, clmResourcesResolver, view.context)
                ))

        // The listener is set again on every bind, so a reused row view always acts on the reward
        // it shows now. actionListener is read at tap time, so a receiver set later is still
        // reached.
        view.findViewById<View>(R.id.addToWishlist).setOnClickListener {
            actionListener?.onSearchItemActionPerformed(RewardSearchComponentModel.Companion.AddToWishlistAction(reward))
        }
    }
}
