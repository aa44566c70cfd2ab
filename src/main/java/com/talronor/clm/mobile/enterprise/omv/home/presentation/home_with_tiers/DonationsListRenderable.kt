/*
 * Binds each reward to a home-screen row with its name, an optional price label and an image, and
 * passes row clicks to the screen's presenter. The price comes from one plan per row: the channel
 * is the first visible channel the reward offers, then a points-only plan with the fewest points
 * is preferred, otherwise the lowest-points plan of that channel.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class DonationsListRenderable(private val rewards: List<Reward>, private val state: OmvHomeContract.OmvHomeViewState, private val screen: OmvHomeWithTiersScreen,
                              private val currencySign: String): Architecture.CLMListView.Renderable {

    override val size = rewards.size


    override fun bindView(view: View, position: Int) {
        val donation = rewards[position]
        view.findViewById<CLMLabel>(R.id.home_item_title).text = donation.name


        // The price label is shown only when pricePlanVisibilityNumber is non-null and not "0";
        // otherwise it is set to INVISIBLE, which keeps its layout space so rows stay aligned.
        if(state.pricePlanVisibilityNumber != "0" && state.pricePlanVisibilityNumber != null) {

            val allPlans = donation.pricePlans.filter { it.channel != null }.map { it.channel!! }
            // Takes the first channel in visiblePricePlanChannels that this donation offers. If
            // none match, maxKey is null and no price is shown.
            val maxKey = state.visiblePricePlanChannels.firstOrNull { s -> allPlans.contains(s) }
            // The first pass keeps plans on the chosen channel with no money part (null or 0.0),
            // lowest points first; for example, points-only plans of 500 and 300 points yield 300.
            var chosenPrice = donation.pricePlans
                .filter { it.channel == maxKey && (it.money == null || it.money == 0.0) }
                .sortedWith(PricePlanPointsComparatorFirst())

            // If the channel has no points-only plan, any plan of that channel is accepted, again
            // lowest points first.
            if (chosenPrice.isEmpty()) {
                chosenPrice = donation.pricePlans.filter {
                    it.channel == maxKey
                }
                    .sortedWith(PricePlanPointsComparatorSecond())
            }
            // takeIf drops the result when maxKey is null, because the filters above would then
            // match plans whose channel is null.
            chosenPrice.firstOrNull()?.takeIf { maxKey != null }?.let {
                // An empty pointTypeName falls back to the generic points sign string.
                val pointsUnit = it.pointTypeName.ifEmpty {
                    view.context.getString(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_core_common_points_sign)
                }
                val points = ClmTextUtils.getNumberFormattedString(value = it.points, suffix = pointsUnit)
                val money = ClmTextUtils.getNumberFormattedString(value = it.money,
                    pattern = "0.00", suffix = currencySign)

                view.findViewById<CLMLabel>(R.id.home_item_category).setText(RedemptionUtil.renderPriceText(points,
                        money, screen.resourcesResolver, view.context), TextView.BufferType.SPANNABLE)

                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.VISIBLE

            } ?: run {
                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.INVISIBLE
            }
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.INVISIBLE
        }


        // Uses the first image whose type is "S"; with none, imageId is null and the renderer
        // receives the placeholder drawable.
        val imageId = donation.images.find { it.type == "S" }?.imageId
        screen.imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.home_item_image), imageId, R.drawable.placeholder_rounded_small)
    }

    override fun onItemClick(item: View, position: Int) {
        // Positions index rewards directly, so the clicked row's reward code is sent.
        screen.presenter.onRewardClicked(rewards[position].code, true)
    }
}
