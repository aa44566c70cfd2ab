/*
 * Adapts a list of rewards to a CLM list view: each row shows the reward's name, an optional price
 * label and a rounded square image, and a tap sends the reward's code to the screen's presenter. A
 * price is shown only when the view state's pricePlanVisibilityNumber is set and is not "0". In
 * that case a channel is chosen from the state's visible channels, and one of the reward's price
 * plans for that channel is formatted as points plus money.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class RewardsRenderable(
    private val rewards: List<Reward>,
    private val state: OmvHomeContract.OmvHomeViewState,
    private val screen: OmvHomeScreen,
    private val currencySign: String
) : Architecture.CLMListView.Renderable {
    /**
     * The size is fixed from the list given at construction, so positions passed to bindView and
     * onItemClick index the same list.
     */
    override val size: Int = rewards.size

    override fun bindView(view: View, position: Int) {
        val item = rewards[position]
        view.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemTitle).text = item.name
        if (state.pricePlanVisibilityNumber != "0" && state.pricePlanVisibilityNumber != null) {
            // First visible channel that the reward has a price plan for
            val rewardChannels = item.pricePlans.filter { it.channel != null }.map { it.channel!! }
            // The order of visiblePricePlanChannels decides the channel. If none of the reward's
            // channels is visible, chosenChannel is null and no price is shown.
            val chosenChannel = state.visiblePricePlanChannels.find { rewardChannels.contains(it) }
            // Plans for the chosen channel whose money is null or 0.0 are preferred; sortedBy puts
            // a null money before 0.0.
            var sortedPricePlan: List<PricePlan> = item.pricePlans
                .filter { it.channel == chosenChannel && (it.money == null || it.money!! == 0.0) }
                .sortedBy { it.money }
            sortedPricePlan = if (sortedPricePlan.isNotEmpty()) sortedPricePlan
            else {
                // This fallback runs only when no free-money plan exists, and keeps every plan for
                // the channel, lowest money first.
                item.pricePlans.filter { it.channel == chosenChannel }.sortedBy { it.money }
            }
            // If chosenChannel is null, the filters above also match plans that have no channel;
            // takeIf drops that match so no price is shown.
            val pricePlan = sortedPricePlan.firstOrNull()?.takeIf { chosenChannel != null }
            pricePlan?.let {
                val currency = currencySign
                val sortedPrice = it
                // An empty pointTypeName falls back to the generic points sign from the redemption
                // resources.
                val points = if (sortedPrice.pointTypeName.isEmpty()) view.context.getString(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_core_common_points_sign)
                else sortedPrice.pointTypeName

                val fPoints = ClmTextUtils.getNumberFormattedString(
                    value = sortedPrice.points,
                    suffix = points
                )

                val fCurrency = ClmTextUtils.getNumberFormattedString(
                    value = sortedPrice.money,
                    pattern = "0.00",
                    suffix = currency)

                val text = RedemptionUtil.renderPriceText(fPoints, fCurrency, screen.resourcesResolver, view.context)
                // The SPANNABLE buffer type keeps the styling spans that renderPriceText may
                // attach.
                view.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).setText(text, TextView.BufferType.SPANNABLE)
                // Each branch sets visibility explicitly, so a reused row view never keeps the
                // price state of an earlier bind.
                view.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.VISIBLE
            } ?: kotlin.run {
                view.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.GONE
            }
        } else {
            view.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.GONE
        }
        // Only the first image of type "S" is used; when none exists, a null id is passed along
        // with the placeholder.
        val squareImageId = item.images.firstOrNull { it.type == "S" }?.imageId
        screen.imageRenderer.renderRounded(
            view.findViewById(R.id.rewardDashboardComponentItemImage),
            squareImageId,
            placeholder = R.drawable.placeholder_rounded_small
        )
    }

    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onRewardClicked(rewards[position].code)
    }
}
