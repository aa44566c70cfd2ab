/*
 * Applies wishlist rules over two repositories: queries are narrowed to rewards flagged as in the
 * wishlist, clicks flip that flag, and the count comes from the rewards repository.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.domain

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract

import io.reactivex.Observable
import io.reactivex.Single

open class WishlistUseCase(
		private val repository: WishlistContract.WishlistRepository,
		private val rewardRepository: RewardContract.RewardsRepository,
		private val predicateFactory: PredicateFactory
): WishlistContract.WishlistUseCase {

	override fun getWishlist(filterPredicate: Predicate?): Observable<List<Reward>> {
		val predicate = predicateFactory.equal(Reward.IS_IN_WISHLIST_FIELD_NAME, true)
		// A caller filter, when given, is ANDed with the flag predicate; a null filter leaves the
		// flag predicate on its own.
		val combinedPredicate = if (filterPredicate != null) predicateFactory.and(predicate, filterPredicate) else predicate
		return repository.getWishlist(combinedPredicate)
	}

	override fun onAddToWishlistClicked(reward: Reward) {
		// Toggles the flag: a reward with isInWishlist true is written back as false, and one with
		// false as true.
		repository.setRewardInWishlist(reward, !reward.isInWishlist)
	}

	override fun getWishlistItemsCount(): Single<Int> {
		val predicate = predicateFactory.equal(Reward.IS_IN_WISHLIST_FIELD_NAME, true)
		// Only the first emitted list is counted, or 0 if the source completes without emitting;
		// later changes don't update this Single.
		return rewardRepository.getRewards(predicate, "").first(emptyList()).map { it.size }
	}
}
