/*
 * Keeps the reward basket in local storage and builds order requests from it for the REST
 * repository. Adding or renewing saves a new item from the model handler, keyed by price plan
 * code, with a copy of the stored reward. Ordering prices each item from its matching price plan
 * and attaches the stored coupons and comment. It then fetches a token and sends the request. The
 * class also delegates the local repository interface to the injected instance.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

open class BasketRepository(
    private val restRepository: BasketRestRepository,
    tokenRepository: Architecture.TokenRepository,
    localRepository: Architecture.LocalRepository,
    private val basketItemHandler: ModelHandler<BasketItem>,
) : BasketContract.BasketRepository, Architecture.LocalRepository by localRepository {

    protected val localRepository = localRepository
    protected val tokenRepository = tokenRepository

    /**
     * Unlike addToBasket, this does not read an existing item's quantity, so the saved item keeps
     * the quantity instantiate gives it.
     */
    override fun renewalItemBasket(reward: Reward, pricePlanCode: String) {
        val rewardToRenewal = localRepository.getCopyByCode(Reward::class.java, reward.code)
        val instantiate = basketItemHandler.instantiate()
        instantiate.id = pricePlanCode
        instantiate.reward = rewardToRenewal
        localRepository.save(instantiate)
    }

    override fun order(
        basketItems: List<BasketItem>,
        deliveryAddress: OrderAddress?,
        doSimulate: Boolean
    ): Single<BasketTransactionData> {
        // Items with quantity zero or below are dropped, and each remaining item is priced from
        // the reward's price plan whose code equals the item id.
        val selectedOrderRewards =
            basketItems.filter { it.quantity > 0 }.map { item ->
                val pricePlan = item.reward?.pricePlans
                    ?.find { it.code == item.id }
                val itemPrice = pricePlan?.let {
                    // Variant "D" uses the user's dynamic points setting when it is set, and
                    // otherwise the plan's fixed points. If no plan matches, the price is 0. For
                    // example, 150 points at quantity 2 gives 300.
                    if (it.paymentVariant == "D" && it.pointsDynamicPricePlanUserSetting != null) {
                        it.pointsDynamicPricePlanUserSetting
                    } else {
                        it.points
                    }
                } ?: 0L
                OrderReward(item.id, item.quantity, itemPrice * item.quantity)
            }

        // Nothing to order, so an empty result is returned without fetching a token or calling the
        // server.
        if (selectedOrderRewards.isEmpty()) {
            return Single.just(
                BasketTransactionDataImpl()
            )
        }
        val extendField =
            localRepository.get(BasketOrderRequestExtendField::class.java)
        // An empty coupon list is sent as null, the same as a missing extend field.
        val coupons =
            extendField?.coupons?.takeIf { it.isNotEmpty() }
        val comment =
            extendField?.comment

        // The token result and the REST call run on the IO scheduler.
        return tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token ->
                restRepository.order(
                    token.token,
                    doSimulate,
                    OrderRequest(
                        (deliveryAddress as OrderAddressImpl?),
                        selectedOrderRewards,
                        comment,
                        coupons
                    )
                )
            }

    }

    /**
     * The work runs only when the Completable is subscribed.
     */
    override fun addToBasket(reward: Reward, pricePlanCode: String, success: () -> Unit) =
        Completable.fromCallable {
            val rewardToBasket = localRepository.getCopyByCode(Reward::class.java, reward.code)
            val checkRewardExistInBasket =
                localRepository.getByField(BasketItem::class.java, pricePlanCode, "id")
            val instantiate = basketItemHandler.instantiate()

            // If an item with this price plan id is already stored, the new item gets that
            // quantity plus one.
            checkRewardExistInBasket?.let { instantiate.quantity = it.quantity.plus(1) }
            instantiate.id = pricePlanCode
            instantiate.reward = rewardToBasket
            localRepository.save(instantiate, success)
        }


    override fun clearBasket() {
        localRepository.deleteAll(BasketItem::class.java)
    }

    override fun deleteItem(item: BasketItem) {
        localRepository.delete(item)
    }

    override fun changeQuantity(item: BasketItem, quantity: Int) {
        // The item is changed in place inside the local repository's transaction.
        localRepository.executeTransaction {
            item.quantity = quantity
        }
    }
}
