/*
 * Adapts a list of donation rewards to a CLMListView row renderer. Each row shows the reward name,
 * an optional price line and a small image, and a tap sends the reward code to the screen's
 * presenter. bindView picks at most one price plan per reward, using the channel order held in the
 * view state. It formats that plan's points and money through ClmTextUtils and lets RedemptionUtil
 * build the styled text. The OmvHomeScreen supplies the presenter, image renderer and resources
 * resolver.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class DonationsRenderable(val rewards: List<Reward>, val state: OmvHomeContract.OmvHomeViewState, val screen: OmvHomeScreen, val currencySign: String?): Architecture.CLMListView.Renderable {

    override val size: Int get() {
        return rewards.size
    }

    override fun bindView(view: View, position: Int) {
        val reward  = rewards[position]
        view.findViewById<CLMLabel>(R.id.home_item_title).text = reward.name


        var priceValue : String = ""
        var pricePointValue : String =  ""

        var pricePlanPrice: PricePlan? = null

        // The price line appears only when pricePlanVisibilityNumber is non-null and not "0";
        // otherwise the label is made INVISIBLE, so it still keeps its space in the row.
        if(state.pricePlanVisibilityNumber != "0" && state.pricePlanVisibilityNumber != null){
            // The channel order comes from state.visiblePricePlanChannels, not from the reward's
            // plan order: with visible [A, B] and plans on B and A, A is picked. Within that
            // channel, plans with null or 0.0 money win, and the one with the fewest points is
            // chosen. Only when no such plan exists does it fall back to the fewest-points plan of
            // that channel at any money value.
            pricePlanPrice = reward.pricePlans
                .filter { it.channel != null }
                .map { it.channel!! }
                // first visible channel that this reward offers
                .let { channels -> state.visiblePricePlanChannels.firstOrNull { channels.contains(it) } }
                ?.let {channel -> reward.pricePlans.filter { it.channel == channel && (it.money == null || it.money == 0.0) }
                    .sortedBy { it.points }
                    .ifEmpty {
                        reward.pricePlans.filter { it.channel == channel }
                            .sortedBy { it.points }
                    }
                    .firstOrNull() }

            // A reward with no plans, or no channel shared with the visible list, leaves the price
            // label hidden.
            if (pricePlanPrice == null){
                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.INVISIBLE
            } else {

                pricePlanPrice.let { pricePlan ->

                    val pointsSign = pricePlan.pointTypeName.takeIf { it.isNotEmpty() }
                        ?: view.context.getString(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_core_common_points_sign)

                    priceValue = ClmTextUtils.getNumberFormattedString(pricePlan.points, suffix = pointsSign)
                    // Money is formatted with a "0.00" pattern and the currency sign as suffix, or
                    // an empty suffix when the sign is null.
                    pricePointValue = ClmTextUtils.getNumberFormattedString(pricePlan.money, "0.00", suffix = this.currencySign ?: "")
                }


                val categoryText = RedemptionUtil.renderPriceText(
                    priceValue,
                    pricePointValue,
                    screen.resourcesResolver,
                    view.context
                )
                view.findViewById<CLMLabel>(R.id.home_item_category).setText(categoryText, TextView.BufferType.SPANNABLE)
                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.VISIBLE
            }
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.INVISIBLE
        }



        // Only an image of type "S" is used; when none exists, the renderer gets a null id
        // together with the rounded placeholder drawable.
        val imageId = reward.images.firstOrNull { it.type == "S" }?.imageId
        screen.imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.home_item_image), imageId, R.drawable.placeholder_rounded_small)
    }

    override fun getViewTypeForPos(position: Int): Int {
        return super.getViewTypeForPos(position)
    }

    override fun onCreateView(view: View, viewType: Int) {
        super.onCreateView(view, viewType)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onItemClick(item: View, position: Int) {
        // Every tap from this list passes true as the second argument.
        screen.presenter.onRewardClicked(rewards[position].code, true)

    }

    override fun onSwipeLayoutButtonClick(view: View, position: Int, resourcesNameResId: Int) {
        super.onSwipeLayoutButtonClick(view, position, resourcesNameResId)
    }
}
