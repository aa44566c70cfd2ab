/*
 * Shows rewards as card items with their ranking, name, first image and a price that the screen
 * builds from the first price plan. Tapping a row sends that reward's code and the goBackToBasket
 * flag to the screen's presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

class RewardRenderable(
	private val rewards: List<Reward>,
	private val screen: OmvRewardDetailsScreen,
	private val defaultCurrencySymbol: String,
	private val goBackToBasket : Boolean
) : Architecture.CLMListView.Renderable {

	override var size: Int = rewards.size

	override fun bindView(view: View, position: Int) {
		val reward: Reward = rewards[position]
		// Only the first price plan is shown; with no plans the card gets a null price.
		val pricePlan = reward.pricePlans.getOrNull(0)

		view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
			CLMCardItem(
				rating = reward.rankingValue,
				itemName = reward.name,
				itemNameMaxLine = 1,
				itemImageId = reward.images.takeIf {
					it.isNotEmpty()
				}?.get(0)?.imageId,
				price = pricePlan?.let {
					screen.getSpannablePrice(
						pricePlan = it,
						defaultCurrencySymbol = defaultCurrencySymbol
					)
				}
			)
		)
	}

	override fun onItemClick(item: View, position: Int) {
		screen.presenter.toRewardDetails(rewards[position].code, goBackToBasket )
	}
}
