/*
 * Binds each reward row of a home-screen list (title, an optional price and an image) and forwards
 * row taps to the screen's presenter. The view state decides whether prices appear at all and
 * which channel's price plan is used. The chosen plan's points and money are then formatted and
 * combined by RedemptionUtil into a spannable price label.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class RewardsListRenderable(private val rewards: List<Reward>,
                            private val state: OmvHomeContract.OmvHomeViewState,
                            private val screen: OmvHomeWithTiersScreen,
                            private val currencySign: String) : Architecture.CLMListView.Renderable{
    override val size = rewards.size

    override fun bindView(itemView: View, position: Int) {
        val reward = rewards[position]
        itemView.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemTitle).text = reward.name

        // Prices are shown only when the visibility number is non-null and not "0"; otherwise the
        // price label is hidden.
        if (!state.pricePlanVisibilityNumber.equals("0") && state.pricePlanVisibilityNumber != null) {
            val listChannel = reward.pricePlans.filter { it.channel != null }.map { it.channel!! }
            // The channel follows the order of visiblePricePlanChannels. If none match, channel is
            // null and no price is shown.
            val channel = state.visiblePricePlanChannels.firstOrNull{ listChannel.contains(it)}
            // Prefer plans of the first visible channel without a money part, otherwise any plan of that channel
            var filteredPp = reward.pricePlans.filter { it.channel == channel }.filter { it.money == null || it.money == 0.0 }.sortedBy { it.points }
            // Fallback is the channel's plans ordered by money, so the cheapest money part wins;
            // for example, plans (100 pts, 5.0) and (50 pts, 2.0) pick the second.
            if (filteredPp.isEmpty()) filteredPp = reward.pricePlans.filter { it.channel == channel }.sortedBy { it.money }

            // When channel is null, the filters above match plans that have a null channel, so
            // takeIf discards them and the price stays hidden.
            val pp = filteredPp.firstOrNull()?.takeIf { channel != null }

            if (pp == null) {
                itemView.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.GONE
            } else {
                // An empty pointTypeName falls back to the shared points sign string as the
                // suffix.
                val pointsText = ClmTextUtils.getNumberFormattedString(pp.points, suffix = (if (pp.pointTypeName.isEmpty()) {itemView.context.getString(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_core_common_points_sign)} else {pp.pointTypeName}))
                // Money uses the "0.00" pattern, with the currency sign passed to the constructor
                // as the suffix.
                val currencyText = ClmTextUtils.getNumberFormattedString(pp.money, "0.00", suffix = currencySign)
                val priceText = RedemptionUtil.renderPriceText(pointsText, currencyText, screen.resourcesResolver,itemView.context)
                itemView.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).setText(priceText, TextView.BufferType.SPANNABLE)

                itemView.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.VISIBLE
            }
        } else {
            itemView.findViewById<CLMLabel>(R.id.rewardDashboardComponentItemPrice).visibility = View.GONE
        }
        // Uses the first image of type "S"; the token is null when there is none.
        val imageToken = reward.images.firstOrNull{ img -> img.type == "S" }?.imageId
        screen.imageRenderer.renderRounded(itemView.findViewById<ImageView>(R.id.rewardDashboardComponentItemImage), imageToken, placeholder = R.drawable.placeholder_rounded_small)
    }

    /**
     * Taps pass only the reward code to the presenter.
     */
    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onRewardClicked(rewards[position].code)
    }
}
