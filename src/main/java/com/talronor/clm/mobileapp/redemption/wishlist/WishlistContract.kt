/*
 * Defines the wishlist feature's layered contracts: the repository reads rewards and sets their
 * wishlist flag, the use case builds on it, and the view model, presenter and view sit above it,
 * with the view drawing a WishlistState snapshot.
 */
package com.talronor.clm.mobileapp.redemption.wishlist

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

import io.reactivex.Observable
import io.reactivex.Single

interface WishlistContract {

	companion object {
		val WISHLIST_TAG = "WishlistTag"
	}

	/**
	 * Immutable snapshot handed to WishlistView.render; every field has a default, so an empty
	 * state needs no arguments, and only pricePlanVisibilityNumber may be null.
	 */
	data class WishlistState(
		val wishlistModels: List<Reward> = emptyList(),
		val visiblePricePlanChannels: List<String> = emptyList(),
		val donationCategory: String = "",
		val pricePlanVisibilityNumber: String? = null,
		val currencySign: String = ""
	)

	/**
	 *
	 * Main contracts
	 *
	 * */

	interface WishlistRepository {
		fun getWishlist(predicate: Predicate? = null): Observable<List<Reward>>
		/**
		 * addToWishlist is the value to store, not a toggle; WishlistUseCase does the toggling.
		 */
		fun setRewardInWishlist(reward: Reward, addToWishlist: Boolean)
	}

	interface WishlistUseCase {
		fun getWishlist(filterPredicate: Predicate? = null): Observable<List<Reward>>
		fun onAddToWishlistClicked(reward: Reward)
		fun getWishlistItemsCount(): Single<Int>
	}

	interface WishlistViewModel : Architecture.ViewModel<WishlistState> {
		fun onAddToWishlistClicked(reward: Reward)
	}

	interface WishlistPresenter : Architecture.Presenter {
		fun onAddToWishlistClicked(reward: Reward)
		fun onWishlistItemClicked(reward: Reward)
	}

	interface WishlistView : Architecture.Screen<WishlistPresenter>, BaseView {
		fun render(state: WishlistState)
	}
}
