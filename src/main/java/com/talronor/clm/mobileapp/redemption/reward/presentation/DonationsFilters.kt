/*
 * Builds the filter list for a donations reward screen and publishes it through a BehaviorSubject
 * that starts empty. initFilters adds a sort filter at once, then subscribes to the customer
 * balance, a payment-variant dictionary and the active rewards of one category. Each distinct
 * combined result recomputes price-plan maxima and either inserts or rebuilds a points range
 * filter. Each change copies the current list, edits the copy and pushes it with onNext, so
 * subscribers receive whole lists. The price-plan subscription is held in disposables until
 * clearDisposables is called.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

open class DonationsFilters(
    protected val app: Application,
    private val parametersUseCase: ParametersContract.ParametersUseCase,
    private val rewardUseCase: RewardContract.RewardUseCase,
    val predicateFactory: PredicateFactory,
    private val customerBalanceObservable: Observable<RewardContract.CustomerBalance>,
    private val parametersRepository: ParametersContract.ParametersRepository
) : FilterContract.CreateFilterView {

    /**
     * Starts as an empty list, so the value!! reads in the add methods find a list on their first
     * call.
     */
    override var filter: BehaviorSubject<List<FilterDataViewInterface>> =
        BehaviorSubject.createDefault(emptyList())
    /**
     * Holds the price-plan subscription created in addPricePlanFilter; clearDisposables clears it.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Adds the sort filter first and then the price-plan filter, and returns the same subject, so
     * callers also see the range filter that arrives later.
     */
    override fun initFilters(): BehaviorSubject<List<FilterDataViewInterface>> {
        addSortAndRangeFilters(0)
        addPricePlanFilter(1)
        return filter
    }

    /**
     * The position is only used for the duplicate check; the generated view always has position 0.
     * Nothing is emitted when a sort view already sits at that position, so calling initFilters
     * again does not duplicate it.
     */
    private fun addSortAndRangeFilters(position: Int) {
        val filterList = filter.value!!.toMutableList()
        if (filter.value!!.firstOrNull {
                it.position == position && it is CLMFilterPredicate.SortDataView
            } == null) {
            filterList.add(generateSortView())
            filter.onNext(filterList)
        }
    }

    /**
     * Three options: newest (global priority, ascending) is checked by default, then name
     * ascending with no explicit order, then name descending.
     */
    open fun generateSortView(): CLMFilterPredicate.SortDataView {
        return CLMFilterPredicate.SortDataView(
            labelText = "",
            nameField = Reward.NAME,
            optionTabs = listOf<CLMFilterPredicate.SortFilterDataViewSingleItem>(
                CLMFilterPredicate.SortFilterDataViewSingleItem(
                    isChecked = true,
                    labelText = app.getString(R.string.rewards_filter_newest_label),
                    nameField = Reward.FIELD_GLOBAL_PRIORITY,
                    order = Order.ASCENDING
                ),
                CLMFilterPredicate.SortFilterDataViewSingleItem(
                    isChecked = false,
                    labelText = app.getString(R.string.labels_core_sort_name_ascending),
                    nameField = Reward.NAME
                ),
                CLMFilterPredicate.SortFilterDataViewSingleItem(
                    isChecked = false,
                    labelText = app.getString(R.string.labels_core_sort_name_descending),
                    nameField = Reward.NAME,
                    order = Order.DESCENDING
                ),
            ),
            position = 0,
            isActive = false
        )
    }


    open fun addPricePlanFilter(position: Int) {
        // Last combined triple; an equal new result skips rebuilding the list and the extra
        // onNext.
        var oldResult: Triple<RewardContract.CustomerBalance, List<Dictionary>, RewardContract.PricePlanMax>? =
            null
        val paymentDictionaryObservable =
            parametersUseCase.getDictionary("PRICE_PLAN_PAYMENT_VARIANTS")

        // Default category, used when the DONATION_REWARD_CATEGORY parameter is absent or has a
        // null value.
        var categoryId: String = "9706001"
        if (parametersRepository != null) {
            val rewardPointsCategoryParam: String? = parametersRepository?.getByCode(
                Parameter::class.java, "DONATION_REWARD_CATEGORY"
            )?.value
            if (rewardPointsCategoryParam != null) categoryId =
                rewardPointsCategoryParam
        }

        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them emits.
        val maxPairsPricePlanObservable: Observable<Triple<RewardContract.CustomerBalance, List<Dictionary>, RewardContract.PricePlanMax>> =
            Observable.combineLatest(
                customerBalanceObservable,
                paymentDictionaryObservable,
                rewardUseCase.getActiveRewards(
                    predicateFactory.equal(Reward.CATEGORY, categoryId),
                    ""
                ),
                { customerBalance, paymentVariants, activeRewards ->
                    val pricePlanList: MutableList<PricePlan> = mutableListOf()
                    // Pools the price plans of every active reward in the category before the
                    // maxima are taken.
                    activeRewards.forEach { pricePlanList.addAll(it.pricePlans) }
                    // Each maximum falls back to zero when no plan has that payment variant; for
                    // example, points-only plans of 100 and 250 give 250, and no money-only plans
                    // give 0.0.
                    val maxPointsFromPricePlan =
                        getMaxFromPricePlanLong(pricePlanList, PricePlan.FLAG_PRICE_PLAN_POINTS) {
                            it.points
                        } ?: 0L
                    val maxMoneyFromPricePlan =
                        getMaxFromPricePlanDouble(pricePlanList, PricePlan.FLAG_PRICE_PLAN_MONEY) {
                            it.money
                        } ?: 0.0
                    val maxPointsPointsAndMoneyFromPricePlan =
                        getMaxFromPricePlanLong(
                            pricePlanList,
                            PricePlan.FLAG_PRICE_PLAN_POINTS_AND_MONEY
                        ) { it.points } ?: 0L
                    val maxMoneyPointsAndMoneyFromPricePlan =
                        getMaxFromPricePlanDouble(
                            pricePlanList,
                            PricePlan.FLAG_PRICE_PLAN_POINTS_AND_MONEY
                        ) { it.money } ?: 0.0
                    // The onNext handler reads first as the balance, second as the payment
                    // variants and third as the maxima.
                    Triple(
                        customerBalance,
                        paymentVariants,
                        RewardContract.PricePlanMax(
                            maxPointsFromPricePlan,
                            maxMoneyFromPricePlan,
                            maxPointsPointsAndMoneyFromPricePlan,
                            maxMoneyPointsAndMoneyFromPricePlan
                        )
                    )
                }
            )

        maxPairsPricePlanObservable.subscribeBy(
            onNext = {
                if (it != oldResult) {
                    oldResult = it
                    val filterList: MutableList<FilterDataViewInterface> = filter.value!!.toMutableList()
                    // The existing range filter is found by its package predicate, so user
                    // settings carry over when balance or rewards change.
                    val rangeFilter: CLMFilterPredicate.RangeFilterDataView<*>? =
                        filter.value!!.firstOrNull {
                            it.packagePredicate == Reward.REWARD_POINT_BALANCE
                                    && it is CLMFilterPredicate.RangeFilterDataView<*>
                        } as CLMFilterPredicate.RangeFilterDataView<*>?
                    if (rangeFilter == null) {
                        // First result: a new range filter at the given position (1 from
                        // initFilters), defaulting to the balance points truncated to Int.
                        filterList.add(
                            generatePricePlanFilter(
                                position,
                                pricePlanMax = it.third,
                                defaultNumberValue = it.first.points.toInt(),
                                paymentVariants = it.second,
                            )
                        )
                    } else {
                        // The old instance is replaced rather than mutated, so the emitted list
                        // holds a new object that carries over the old state.
                        filterList.remove(rangeFilter)
                        filterList.add(
                            revivePricePlanFilter(
                                rangeFilter,
                                pricePlanMax = it.third,
                                defaultNumberValue = it.first.points.toInt()
                            )
                        )
                    }
                    filter.onNext(filterList)
                }
            },
            onError = { },
            onComplete = { }
        ).addTo(disposables)

    }

    /**
     * The slider runs from 0 to the points-only maximum, with no end value set; for example, a
     * pointsPricePlanMax of 250 gives a range of 0 to 250.
     */
    private fun generatePricePlanFilter(
        position: Int,
        pricePlanMax: RewardContract.PricePlanMax,
        defaultNumberValue: Int,
        paymentVariants: List<Dictionary>,
        isActive: Boolean = false
    ): CLMFilterPredicate.RangeFilterDataView<*> {
        return CLMFilterPredicate.RangeFilterDataView(
            labelText = "",
            nameField = Reward.POINTS_FILTER,
            position = position,
            isActive = false,
            packagePredicate = Reward.REWARD_POINT_BALANCE,
            startNumberValue = 0,
            endNumberValue = null,
            maxNumberValue = pricePlanMax.pointsPricePlanMax.toInt(),
            minNumberValue = 0,
            defaultNumberValue = defaultNumberValue
        )
    }



    /**
     * Keeps the label, position, active flag, predicate, minimum and chosen end from the old
     * filter. It resets the start to 0 and takes the new maximum and default, so a user's end
     * value survives a data refresh.
     */
    internal fun revivePricePlanFilter(
        oldFilter: CLMFilterPredicate.RangeFilterDataView<*>,
        pricePlanMax: RewardContract.PricePlanMax,
        defaultNumberValue: Int
    ): CLMFilterPredicate.RangeFilterDataView<*> {
        return CLMFilterPredicate.RangeFilterDataView(
            labelText = oldFilter.labelText,
            nameField = Reward.POINTS_FILTER,
            position = oldFilter.position,
            isActive = oldFilter.isActive,
            packagePredicate = oldFilter.packagePredicate,
            startNumberValue = 0,
            maxNumberValue = pricePlanMax.pointsPricePlanMax.toInt(),
            minNumberValue = oldFilter.minNumberValue,
            defaultNumberValue = defaultNumberValue,
            endNumberValue = oldFilter.endNumberValue
        )
    }


    /**
     * Returns null when no plan has the variant. Otherwise it returns the selector value of the
     * plan with the largest value, where a null counts as 0 during comparison but is returned as
     * it is. For example, money values null, 5.0 and 3.0 give 5.0, while all-null values give
     * null, which the caller turns into 0.0.
     */
    private fun getMaxFromPricePlanDouble(
        pricePlans: List<PricePlan>,
        paymentVariant: String,
        getCompare: (PricePlan) -> Double?
    ): Double? {
        return pricePlans.filter {
            it.paymentVariant == paymentVariant
        }.let {
            // This return exits the whole function, because let is inline.
            if (it.isEmpty()) return null
            else {
                var maxDouble = it.first()
                // The loop also compares the first plan with itself, which is harmless; the strict
                // < keeps the earliest plan on ties.
                it.withIndex().forEach { pricePlan ->
                    if ((getCompare(maxDouble) ?: 0.0) < (getCompare(pricePlan.value) ?: 0.0)) {
                        maxDouble = pricePlan.value
                    }
                }
                return@let getCompare(maxDouble)
            }
        }
    }

    /**
     * Long counterpart of getMaxFromPricePlanDouble with the same null and tie rules; for example,
     * points 100, null and 250 give 250.
     */
    private fun getMaxFromPricePlanLong(
        pricePlans: List<PricePlan>,
        paymentVariant: String,
        getCompare: (PricePlan) -> Long?
    ): Long? {
        return pricePlans.filter {
            it.paymentVariant == paymentVariant
        }.let {
            if (it.isEmpty()) return null
            else {
                var maxDouble = it.first()
                it.withIndex().forEach { pricePlan ->
                    if ((getCompare(maxDouble) ?: 0L) < (getCompare(pricePlan.value) ?: 0L)) {
                        maxDouble = pricePlan.value
                    }
                }
                return@let getCompare(maxDouble)
            }
        }
    }


    /**
     * clear cancels the subscriptions but leaves the container usable, so a later
     * addPricePlanFilter can add to it again.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    override fun clearDisposable() {
    }

}
