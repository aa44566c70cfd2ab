/*
 * Renders price plans that the user cannot select as read-only rows, one per plan. For each row it
 * formats the money with the screen's price renderer and formats the points with a suffix. It then
 * combines both into styled price text using the screen's style resolver and context.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil

class NotSelectablePricePlanRenderable(
	private val notSelectablePricePlans: List<PricePlan>,
	private val screen: OmvRewardDetailsScreen
) : Architecture.CLMListView.Renderable {

	/**
	 * Read from the list on every access rather than stored.
	 */
	override val size: Int
		get() = notSelectablePricePlans.size

	override fun bindView(view: View, position: Int) {
		val notSelectablePricePlan = notSelectablePricePlans[position]
		val price = screen.priceRenderer.renderMoney(notSelectablePricePlan.money)

		// Falls back to the generic points sign when the plan has no point type name
		val pointSign = if (notSelectablePricePlan.pointTypeName.isEmpty()) {
			screen.context.getString(R.string.labels_cma_core_common_points_sign)
		} else {
			notSelectablePricePlan.pointTypeName
		}
		val formattedPoints =
			ClmTextUtils.getNumberFormattedString(
				value = notSelectablePricePlan.points,
				suffix = pointSign)

		// SPANNABLE keeps the text as a Spannable, so styling from renderPriceText can stay on it;
		// pointTypeName is passed through unchanged, even when it is empty.
		view.findViewById<CLMLabel>(R.id.rewardValue).setText(
			RedemptionUtil.renderPriceText(
				formattedPoints,
				price,
				screen.styleResolver,
				screen.context,
				notSelectablePricePlan.pointTypeName
			), TextView.BufferType.SPANNABLE
		)
	}
}
