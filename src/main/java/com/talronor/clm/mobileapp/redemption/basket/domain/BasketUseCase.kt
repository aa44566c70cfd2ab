/*
 * Connects basket screens to BasketRepository: it exposes stored basket items, the extra order
 * field (coupons and comment) and rewards as Rx streams, and sends the basket to repository.order.
 * That call runs either as a simulation or as a real order. Simulations start from
 * observeBasketTransactionSimulations, which re-runs a debounced request whenever the basket or
 * the extra field changes; on failure it falls back to totals computed locally from each item's
 * active price plan. A real order goes through order, which can attach the first emitted address
 * and clears the basket when the result carries no error message. Responses are mapped into
 * BasketTransactionForScreen by open methods that subclasses may override.
 */
package com.talronor.clm.mobileapp.redemption.basket.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreen
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreenImpl
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketOrderRequestExtendField
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionData
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import java.util.concurrent.TimeUnit

/**
 * Open, and several of its steps are open, so a subclass can replace the request, the mapping and
 * the point aggregation while keeping the stream wiring.
 */
open class BasketUseCase(
    protected val repository: BasketContract.BasketRepository,
    private val wishlistRepository: WishlistContract.WishlistRepository,
    protected val errorHandler: Architecture.ErrorHandler,
    private val addressObservable: Observable<OrderAddress>,
    private val predicateFactory: PredicateFactory
) : BasketContract.BasketUseCase {

    companion object {
        /**
         * Default value for first(...) in order, so an address observable that completes without
         * emitting still yields an address with SINGLETON_ID.
         */
        val SIMULATE_ADDRESS = OrderAddressImpl(
            "",
            "",
            "",
            "A",
            "A",
            "A",
            "A",
            "",
            SINGLETON_ID
        )
    }

    /**
     * Works on a copy of the reward fetched by code; when no reward with that code exists, the
     * call does nothing.
     */
    override fun renewalItemBasket(rewardCode: String, pricePlanCode: String) {
        repository.getCopyByCode(Reward::class.java, rewardCode)?.let {
            repository.renewalItemBasket(it, pricePlanCode)
        }
    }

    override fun addToBasket(reward: Reward, pricePlanCode: String, success: () -> Unit): Completable {
        return repository.addToBasket(reward, pricePlanCode, success)
    }

    override fun observeBasketTransactionSimulations(): Observable<BasketTransactionForScreen> {
        // The extra field is dropped by the combiner and only triggers a new simulation, so coupon
        // or comment edits re-price the basket. The first list passes at once and later ones are
        // debounced: changes at 0, 100 and 200 ms give one request at 0 ms and one at about 500
        // ms. switchMap drops any in-flight simulation when newer items arrive, and nothing is
        // emitted until both sources have emitted once.
        return Observable.combineLatest(
            observeBasket(),
            getExternalBasketField(),
            BiFunction<List<BasketItem>, ClmOptional<BasketOrderRequestExtendField>, List<BasketItem>> { items, _ -> items }
        )
            .publish { items ->
                items.take(1).concatWith(items.debounce(300L, TimeUnit.MILLISECONDS))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { items -> sendBasketTransactionRequest(items, null, true).toObservable() }
    }

    override fun order(
        basketItems: List<BasketItem>,
        isAddressMandatory: Boolean
    ): Single<BasketTransactionForScreen> {
        return if (isAddressMandatory) {
            // Only the first address is used; later emissions from addressObservable do not affect
            // this order.
            addressObservable.first(SIMULATE_ADDRESS)
                .flatMap { address -> sendBasketTransactionRequest(basketItems, address, false) }
                .doOnSuccess { transactionForScreen ->
                    if (transactionForScreen.errorMessage.isNullOrEmpty()) {
                        // Runs only when the Single succeeds; a failed real order arrives as an
                        // error, so the basket is kept in that case too.
                        repository.clearBasket()
                    }
                }

        } else {
            // Orders that need no address send null to the repository.
            sendBasketTransactionRequest(basketItems, null, false)
                .doOnSuccess { transactionForScreen ->
                    if (transactionForScreen.errorMessage.isNullOrEmpty()) {
                        repository.clearBasket()
                    }
                }
        }
    }

    open fun sendBasketTransactionRequest(
        basketItems: List<BasketItem>,
        address: OrderAddress?,
        simulate: Boolean
    ): Single<BasketTransactionForScreen> {
        // The repository call is subscribed on the io scheduler, and results and errors are
        // delivered on the main thread.
        return repository.order(basketItems, address, simulate)
            .subscribeOn(Schedulers.io())
            .compose(errorHandler.handleSingleError())
            .map { mapBasketTransactionData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { exception ->
                ClmLogger.log("LOGGGIN ${exception.message}")
                // A failed simulation becomes a normal value with local totals and the error
                // message, so the simulation stream inside switchMap does not terminate. Real
                // orders pass the error on to the caller.
                if (simulate) {
                    Single.just(createErrorTransactionData(basketItems, exception))
                } else {
                    Single.error(exception)
                }
            }
    }

    override fun addToWishlist(item: BasketItem): Completable {
        return Completable.fromCallable {
            // The reward is flagged in the wishlist before the item is deleted, so if flagging
            // throws, the item stays in the basket. Items without a reward are simply deleted.
            item.reward?.let { wishlistRepository.setRewardInWishlist(it, true) }
            repository.deleteItem(item)
        }
    }

    /** Emits the first stored extra order field, or an empty optional when there is none. */
    override fun getExternalBasketField(): Observable<ClmOptional<BasketOrderRequestExtendField>> =
        repository.getObservableList(BasketOrderRequestExtendField::class.java)
            .map { if (it.isEmpty()) ClmOptional.of(null) else ClmOptional.of(it[0]) }

    /**
     * After this, getExternalBasketField emits an empty optional, which also re-triggers the
     * simulation stream.
     */
    override fun clearExternalBasketField() = repository.deleteAll(BasketOrderRequestExtendField::class.java)

    /** this function removal old promocode and add new if it is not empty
     * in case if promo code was new it will just append it to existeng promo code list */
    override fun savePromoCode(isNewPromoCode: Boolean, newPromoCode: String, oldPromoCode: String): Completable =
        Completable.fromCallable {
            // With isNewPromoCode, newPromoCode is appended when it is non-empty; when coupons is
            // null, the list becomes listOf(newPromoCode). Otherwise oldPromoCode is replaced,
            // e.g. coupons [A] with old A and new B become [B], and an empty newPromoCode just
            // removes A.
            val field = repository.get(BasketOrderRequestExtendField::class.java)
                ?.also { basketField ->
                    when {
                        isNewPromoCode -> basketField.coupons = basketField.coupons
                            ?.toMutableList()
                            ?.apply { if (newPromoCode.isNotEmpty()) add(newPromoCode) }
                            ?: listOf(newPromoCode)
                        else -> basketField.coupons = basketField.coupons!!
                            .toMutableList()
                            .also {
                                it.remove(oldPromoCode)
                                if (newPromoCode.isNotEmpty()) it.add(newPromoCode)
                            }
                    }
                }
            // A fresh record is saved with the coupons copied into a new RealmList and the
            // existing comment kept. With no stored record and newPromoCode "X", this saves
            // coupons [X] and a null comment.
            BasketOrderRequestExtendFieldImpl(
                _coupons = (field?.coupons ?: RealmList(newPromoCode)).fold(RealmList<String>()) { target, element ->
                    target.add(element)
                    target
                },
                comment = field?.comment
            ).apply { repository.save(this) }
        }

    /**
     * Updates the stored record in place, or creates one holding only the comment when none exists
     * yet.
     */
    override fun saveComment(newComment: String): Completable = Completable.fromCallable {
        with(repository.get(BasketOrderRequestExtendField::class.java)) {
            if (this != null) {
                comment = newComment
                repository.save(this)
            } else {
                repository.save(BasketOrderRequestExtendFieldImpl(comment = newComment))
            }
        }
    }

    /**
     * Like the other Completable wrappers below, the repository work runs only when the
     * Completable is subscribed.
     */
    override fun changeQuantity(item: BasketItem, quantity: Int): Completable = Completable.fromCallable {
        repository.changeQuantity(item, quantity)
    }

    override fun deleteItem(item: BasketItem): Completable = Completable.fromCallable {
        repository.deleteItem(item)
    }

    override fun clearBasket(): Completable = Completable.fromCallable {
        repository.clearBasket()
    }

    /**
     * Subscribes on the main thread, so the repository query is set up there whatever the caller's
     * thread.
     */
    override fun observeBasket(): Observable<List<BasketItem>> = repository.getObservableList(BasketItem::class.java)
        .subscribeOn(AndroidSchedulers.mainThread())

    override fun observeBasketItemsCount(): Observable<Int> {
        // Emits the current item count each time the stored basket list changes.
        return repository.getObservableList(BasketItem::class.java)
            .map { it.size }
    }

    override fun getItemsCount(): Single<Int> {
        // One-shot count read with a null filter, i.e. every stored basket item.
        return Single.fromCallable { repository.getList(BasketItem::class.java, null).size }
    }

    override fun getRewards(categories: List<String>, excludedRewards: List<String>, limit: Int): Observable<List<Reward>> {
        // Rewards must be in one of the categories and not in excludedRewards, capped at limit.
        // With no categories, a single empty list is emitted and no query is made.
        return if (categories.isNotEmpty()) {
            repository.getObservableList(
                Reward::class.java,
                predicateFactory.limit(
                    predicateFactory.and(
                        predicateFactory.`in`(Reward.CATEGORY, categories),
                        predicateFactory.not(predicateFactory.`in`(Reward.CODE, excludedRewards))
                    ),
                    limit
                )
            )
        } else {
            Observable.just(emptyList())
        }
    }


    /**
     * The money discount and issued coupons are copied as they are; bonus points pass through
     * aggregatePointBalances, like the price points.
     */
    open fun mapBasketTransactionData(
        basketTransactionData: BasketTransactionData
    ): BasketTransactionForScreen {
        return BasketTransactionForScreenImpl(
            extractAndTransformPriceMoney(basketTransactionData),
            extractAndTransformPricePointBalances(basketTransactionData),
            basketTransactionData.moneyDiscount,
            aggregatePointBalances(
                basketTransactionData.bonusPoints,
                basketTransactionData.bonusPointTypes
            ),
            basketTransactionData.issuedCoupons,
            transactionId = basketTransactionData.transactionId,
            orderId = basketTransactionData.orderId
        )
    }

    open fun extractAndTransformPricePointBalances(basketTransactionData: BasketTransactionData): List<BasketPointBalance> {
        val pointSum = aggregatePointBalances(
            basketTransactionData.points,
            basketTransactionData.pointTypes
        )
        // Each aggregated balance keeps its type and name but has its sign flipped, e.g. an
        // aggregated -150 becomes 150.
        return pointSum.map {
            BasketPointBalance(
                -it.points,
                it.pointType,
                it.mainBalance,
                it.pointTypeName
            )
        }
    }

    open fun extractAndTransformPriceMoney(basketTransactionData: BasketTransactionData): Double {
        return if (basketTransactionData.moneyAmount != 0.0)
            basketTransactionData.moneyAmount
        else
            basketTransactionData.moneyAmount
    }

    /**
     * Error result for simulations: totals are computed from the basket items themselves and the
     * exception message becomes errorMessage.
     */
    protected fun createErrorTransactionData(
        basketItems: List<BasketItem>,
        exception: Throwable
    ): BasketTransactionForScreenImpl = BasketTransactionForScreenImpl(
        getBasketTotalMoneyPrice(basketItems),
        getBasketTotalPointBalances(basketItems),
        errorMessage = exception.message
    )

    open fun aggregatePointBalances(
        globalPoints: Long,
        pointBalances: List<BasketPointBalance>
    ): List<BasketPointBalance> {
        // A non-zero global amount is put first as a main balance with an empty type, e.g. 50 with
        // [20 of "T"] gives [50 main, 20 "T"]. Zero returns the list unchanged.
        return if (globalPoints != 0L) {
            pointBalances.toMutableList()
                .apply {
                    add(
                        0,
                        BasketPointBalance(
                            globalPoints,
                            "",
                            true,
                            ""
                        )
                    )
                }
        } else pointBalances
    }

    private fun getBasketTotalPointBalances(basketItems: List<BasketItem>): List<BasketPointBalance> {
        // Per-item prices are grouped by point type and summed, e.g. 2×100 with type "" and 1×30
        // with "T" give [200 ""] and [30 "T"]. Items without an active plan add 0 to the "" group.
        // Every group has mainBalance false, and its name falls back to the type key when the
        // first name is null.
        return basketItems.map { getBasketItemPointPrice(it) }
            .groupBy { it.pointType }
            .map {
                BasketPointBalance(
                    points = it.value.sumOf { item -> item.points },
                    pointType = it.key,
                    mainBalance = false,
                    pointTypeName = it.value.firstOrNull()?.pointTypeName ?: it.key
                )
            }
    }

    private fun getBasketTotalMoneyPrice(basketItems: List<BasketItem>): Double {
        // Items without an active price plan count as 0.0.
        return basketItems.map { getBasketItemMoneyPrice(it) }.sum()
    }

    private fun getBasketItemPointPrice(basketItem: BasketItem): BasketPointBalance {
        val activePricePlan = getActivePricePlan(basketItem)
        return if (activePricePlan != null) {
            BasketPointBalance(
                points = calculateBasketItemPointsWithPricePlan(basketItem, activePricePlan),
                pointType = activePricePlan.pointType,
                mainBalance = activePricePlan.pointType.isNullOrBlank(),
                pointTypeName = activePricePlan.pointTypeName
            )
        } else BasketPointBalance(0, "", true, "")
    }

    private fun getBasketItemMoneyPrice(basketItem: BasketItem): Double {
        val activePricePlan = getActivePricePlan(basketItem)
        return if (activePricePlan != null) {
            calculateBasketItemMoneyPriceWithPricePlan(basketItem, activePricePlan)
        } else 0.0
    }

    private fun calculateBasketItemPointsWithPricePlan(basketItem: BasketItem, activePricePlan: PricePlan): Long {
        // A dynamic plan with a user setting uses that setting, otherwise the plan's fixed points
        // (0 when null); the result is multiplied by quantity, e.g. setting 40 and quantity 3 give
        // 120.
        return (if (activePricePlan.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC
            && activePricePlan.pointsDynamicPricePlanUserSetting != null
        ) {
            activePricePlan.pointsDynamicPricePlanUserSetting ?: 0L
        } else activePricePlan.points ?: 0L).times(basketItem.quantity)
    }

    private fun calculateBasketItemMoneyPriceWithPricePlan(
        basketItem: BasketItem,
        activePricePlan: PricePlan
    ): Double {
        // Same rule for money, e.g. a non-dynamic plan with money 2.5 and quantity 4 gives 10.0; a
        // null money gives 0.0.
        return (if (activePricePlan.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC
            && activePricePlan.moneyDynamicPricePlanUserSetting != null
        ) {
            activePricePlan.moneyDynamicPricePlanUserSetting ?: 0.0
        } else activePricePlan.money ?: 0.0).times(basketItem.quantity)
    }


    private fun getActivePricePlan(item: BasketItem): PricePlan? {
        // The active plan is the reward's plan whose code equals the basket item's id; the result
        // is null when the reward, its plans or a match is missing.
        return item.reward?.pricePlans?.firstOrNull { it.code == item.id }
    }

}
