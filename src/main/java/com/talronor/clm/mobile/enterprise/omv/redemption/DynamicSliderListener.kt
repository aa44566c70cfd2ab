/*
 * Reacts when the user finishes moving a points-and-money slider for one reward price plan: it
 * relabels the matching radio button and hands the chosen split to the screen's presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.widget.RadioButton
import com.talronor.clm.mobileapp.core.presentation.CLMPointsPriceDynamicSeekbar
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class DynamicSliderListener(
    private val radioView: RadioButton,
    private val screen: OmvRewardDetailsScreen,
    private val reward: Reward,
    private val pricePlan: PricePlan
) : CLMPointsPriceDynamicSeekbar.Listener {
    /**
     * Both numbers are shown through toString, so points 1500 and money 2.5 render as "1500" and
     * "2.5". The presenter is then given the reward code, the plan code and both values.
     */
    override fun onStopRangeChange(points: Long, money: Double) {
        radioView.text = RedemptionUtil.renderPriceText(
            points.toString(),
            money.toString(),
            screen.styleResolver,
            screen.context
        )
        screen.presenter.updateCustomerDynamicPricePlanPresets(
            reward.code,
            pricePlan.code,
            money,
            points
        )
    }
}
