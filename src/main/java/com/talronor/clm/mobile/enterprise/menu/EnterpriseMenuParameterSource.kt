/*
 * Gathers badge counters for the menu by running the basket and unread message count lookups and
 * collecting their results into one list. Each lookup turns an error into a zero count under its
 * own tag, so one failing source does not fail the whole list.
 */
package com.talronor.clm.mobile.enterprise.menu

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import io.reactivex.Single

class EnterpriseMenuParameterSource(
        private val basketUseCase: BasketContract.BasketUseCase,
        private val messageUseCase: MessageBoardContract.UseCase,
        private val wishlistUseCase: WishlistContract.WishlistUseCase) : MenuContract.MenuParameterSource {

    override fun getMenuParameters(): Single<List<MenuParameter>> {
        // Single.merge emits each result as it arrives, so list order follows completion order,
        // not argument order; since errors are replaced, the list always holds two entries.
        return Single.merge(
                getBasketItemsCounter(),
                getUnreadMessagesCounter())
                .toList()
    }

    private fun getWishlistCounter(): Single<MenuParameter> {
        // Same shape as the other counters: the count is widened to Long and an error becomes a
        // zero count under WISHLIST_TAG.
        return wishlistUseCase.getWishlistItemsCount()
                .map { MenuParameter(WishlistContract.WISHLIST_TAG, it.toLong()) }
                .onErrorReturnItem(MenuParameter(WishlistContract.WISHLIST_TAG, 0))
    }

    private fun getBasketItemsCounter(): Single<MenuParameter> {
        // A failed basket call yields a BASKET_TAG parameter with count 0 instead of an error.
        return basketUseCase.getItemsCount()
                .map { MenuParameter(BasketContract.BASKET_TAG, it.toLong()) }
                .onErrorReturnItem(MenuParameter(BasketContract.BASKET_TAG, 0))
    }

    private fun getUnreadMessagesCounter(): Single<MenuParameter> {
        return messageUseCase.getUnreadMessagesCount()
                .map { MenuParameter(MessageBoardContract.MESSAGE_BOARD_TAG, it.toLong()) }
                .onErrorReturnItem(MenuParameter(MessageBoardContract.MESSAGE_BOARD_TAG, 0))
    }

}
