/*
 * Implements wishlist storage over an Architecture.LocalRepository: reads return an observable
 * list of Reward narrowed by the caller's predicate, and membership changes set the reward's
 * isInWishlist flag.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract

import io.reactivex.Observable

open class WishlistRepository(
        private val localRepository: Architecture.LocalRepository
) : WishlistContract.WishlistRepository {

	override fun getWishlist(globalPredicate: Predicate?): Observable<List<Reward>> {
		return localRepository.getObservableList(Reward::class.java, globalPredicate)

	}

	override fun setRewardInWishlist(reward: Reward, addToWishlist: Boolean) {
		// The flag is written inside the lambda passed to executeTransaction rather than set
		// directly on the reward.
		localRepository.executeTransaction {
			reward.isInWishlist = addToWishlist
		}

	}
}
