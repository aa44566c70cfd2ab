/*
 * Builds the filter and sort views for active rewards and publishes them together as one list
 * through the filter subject. initFilters adds a sort view at once, then subscribes to streams
 * that build the points range view and the category tree view. Each subscription reads
 * filter.value, swaps in its own view and pushes the new list, so all builders share that subject
 * as their state. Reward attribute filters appear only when addRewardAttributesFilters is called.
 * Each stream uses combineLatest, so nothing is built until every source has emitted once, and
 * each subscription stays in disposables until clearDisposables clears it.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataExpandViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterRangeChoiceSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceExpandFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortFilterDataViewSingleItem
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.PricePlanMax
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardUseCase
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Open so subclasses can override the sort view, the price plan filter and the attribute filters;
 * customerBalanceObservable supplies the points used as the default value of the points range.
 */
open class RewardFilters(
    protected val app: Application,
    private val parametersUseCase: ParametersUseCase,
    private val rewardUseCase: RewardUseCase,
    val predicateFactory: PredicateFactory,
    private val customerBalanceObservable: Observable<RewardContract.CustomerBalance>
) : FilterContract.CreateFilterView {
    /**
     * Seeded with an empty list so filter.value holds a list on the first read; each builder
     * copies this value, edits the copy and calls onNext, so each write publishes the full set of
     * views.
     */
    override var filter: BehaviorSubject<List<FilterDataViewInterface>> = BehaviorSubject.createDefault(
      emptyList())

    /**
     * Holds every subscription made by the builders; clearDisposables empties it, which stops
     * further updates to filter.
     */
    override val disposables = CompositeDisposable()

    /**
     * The sort view is added synchronously, so it is in the first list; the price plan and
     * category views appear only when their streams emit.
     */
    override fun initFilters(): BehaviorSubject<List<FilterDataViewInterface>> {
        addSortAndRangeFilters(0)
        addPricePlanFilter(1)
        addCategoryFilter(Int.MAX_VALUE)
        return filter
    }

    private fun addCategoryFilter(position: Int){
       // Created outside the combiner, so it lives across emissions; each emission overwrites the
       // count of every current code, and the tree built below reads only those codes.
       val hashMapCategory: HashMap<String,Int> = HashMap()

        val categoriesFromDictionary = parametersUseCase.getDictionary("CATEGORY_DISPLAY_NAMES")
        val donationsFromParameter =  parametersUseCase.getParameter("DONATION_EXCLUDED_CATEGORY_DISPLAY_CODE")
        val rewardsList = rewardUseCase.getActiveRewards(null, "")

        // Re-runs on any change to the dictionary, the active rewards or the excluded-category
        // parameter.
        val zipCategory = Observable.combineLatest(categoriesFromDictionary, rewardsList, donationsFromParameter,
            Function3<List<Dictionary>, List<Reward>, ClmOptional<Parameter>, MultiChoiceExpandFilterDataView>{
                    categoriesFromDictionary, rewardsList, donationsFromParameter ->
                val donations = (donationsFromParameter.value)?.value
                val listRewardCategory =
                    categoriesFromDictionary.filter { it.value!= donations }.map {
                        RewardCategoryImpl(it.code, value = it.value)
                    }

                // Number of active rewards per category display code
                for (category in listRewardCategory){
                    // Example: active rewards with display codes A, A and B give A=2, B=1 and 0
                    // for every other category; the scan costs categories times rewards.
                    var count = 0L
                    for (reward in rewardsList){
                        if(category.code == reward.categoryDisplayCode){
                            count++
                        }
                    }
                    hashMapCategory[category.code] = count.toInt()
                }

                // Roots are the categories whose parentCategory equals the code of a default
                // RewardCategoryImpl; a category whose parent is never found is left out of the
                // tree.
                val root = addedSubList(listRewardCategory)

                val listResults = mutableListOf<FilterDataExpandViewSingleItem>()
                // One expandable item per root, each filled recursively with its subtree and
                // counts by addedOptions.
                for (s in root){
                    listResults.add(
                        addedOptions(
                            FilterDataExpandViewSingleItem(false),
                            s,
                            hashMapCategory
                        )
                    )
                }
                // The view's size is the total number of active rewards, not the sum of the
                // category counts, so rewards whose display code matches no category still count
                // here.
                MultiChoiceExpandFilterDataView(
                    app.resources.getString(R.string.rewards_filter_categories_label),
                    Reward.CATEGORY_DISPLAY_CODE,
                    position,
                    false,
                    Reward.REWARD_CATEGORY,
                    listResults,
                    rewardsList.size
                )
            })

        zipCategory
            .subscribeBy(onError = { }, onComplete = { }){
                val mutableFilterList = filter.value.toMutableList()
                val oldFilter: MultiChoiceExpandFilterDataView? = filter.value.find { filter ->
                    filter.packagePredicate == Reward.REWARD_CATEGORY && filter is MultiChoiceExpandFilterDataView
                } as? MultiChoiceExpandFilterDataView
                if(oldFilter == null){
                    mutableFilterList.add(it)
                    filter.onNext(mutableFilterList)
                }else if(oldFilter.itemList.size < it.itemList.size || oldFilter.size < it.size){
                    mutableFilterList.remove(oldFilter)
                    mutableFilterList.add(it)
                    filter.onNext(mutableFilterList)
                }
            }.addTo(disposables)
    }

    /**
     * Adds only the sort view, and only when no SortDataView already sits at position, so repeated
     * calls do not add a second one; no subscription is made.
     */
    private fun addSortAndRangeFilters(position: Int){
        val mutableFilterList: MutableList<FilterDataViewInterface> = filter.value.toMutableList()
        val oldSortFilter: SortDataView? = filter.value.find { filterDataViewInterface ->
            filterDataViewInterface.position == position && filterDataViewInterface is SortDataView
        } as? SortDataView

        if (oldSortFilter == null){
            mutableFilterList.add(generateSortView())
            filter.onNext(mutableFilterList)
        }
    }

    /**
     * Options are newest first (global priority ascending, checked by default), name ascending and
     * name descending. The view is built with position 0, which must match the position
     * addSortAndRangeFilters looks for, or a second call would add a duplicate.
     */
    open fun generateSortView(): SortDataView {
        val items=  listOf(
            SortFilterDataViewSingleItem(labelText = app.getString(R.string.rewards_filter_newest_label),isChecked = true, nameField = Reward.FIELD_GLOBAL_PRIORITY,order = Order.ASCENDING),
            SortFilterDataViewSingleItem(labelText = app.getString(R.string.labels_core_sort_name_ascending),isChecked = false,nameField = Reward.NAME),
            SortFilterDataViewSingleItem(labelText = app.getString(R.string.labels_core_sort_name_descending),isChecked = false,nameField = Reward.NAME, order = Order.DESCENDING))
        return SortDataView("", Reward.NAME, items, 0, false)
    }

    /**
     * Not called by initFilters; adds one multi-choice filter per reward attribute code, numbered
     * from startPosition, and rebuilds all of them whenever attributes or active rewards change.
     */
    open fun addRewardAttributesFilters(startPosition: Int) {
        // Last published pair; an equal pair (same attribute list and same counts) is skipped, so
        // unchanged data does not re-emit filter.
        var oldResults: Pair<List<Attribute>, HashMap<String, HashMap<String, Int>>>? = null
        val rewardAttributesObservable = rewardUseCase.getRewardAttributes().toObservable()
        Observable.combineLatest(rewardAttributesObservable, rewardUseCase.getActiveRewards(null,""),
            BiFunction<List<Attribute>, List<Reward>, Pair<List<Attribute>, HashMap<String, HashMap<String, Int>>>> { rewardAttributes, activeRewards ->
                // attribute code -> (attribute value -> number of active rewards)
                val hashMapAttributes: HashMap<String, HashMap<String, Int>> = HashMap()
                // Example: rewards carrying color=red, color=red and color=blue give color ->
                // {red=2, blue=1}. A null code is folded by orEmpty into one shared key.
                activeRewards.forEach { rewardRealm ->
                    rewardRealm.attributes?.let {
                        it.forEach { attribute ->
                            if (hashMapAttributes[attribute.code.orEmpty()] == null) {
                                hashMapAttributes[attribute.code.orEmpty()] = HashMap()
                            }
                            // sum is null for a value not yet seen, so the entry starts at 1;
                            // otherwise it is the old count plus one.
                            val sum = hashMapAttributes[attribute.code.orEmpty()]!![attribute.value]
                                ?.plus(1)
                            hashMapAttributes[attribute.code.orEmpty()]?.set(attribute.value.orEmpty(),
                                sum ?: 1)
                        }
                    }
                }
                return@BiFunction Pair(rewardAttributes, hashMapAttributes)
            }).subscribeBy(onError = { }, onComplete = { }) {
            if (it != oldResults) {
                oldResults = it
                // Every attribute filter is removed first, so codes that vanished lose their
                // filter and the remaining ones are rebuilt from scratch.
                val newFilters = filter.value.filterNot {
                    it.packagePredicate == Reward.REWARD_ATTRIBUTE &&
                            it is MultiChoiceFilterDataView
                }.toMutableList()
                // Positions follow the HashMap's iteration order, not a sorted one. A code with no
                // matching attribute definition gets no filter and uses no position; example:
                // startPosition 2 with defined codes color and size gives positions 2 and 3.
                var numerationIndex = startPosition
                it.second.forEach { hashMap ->
                    it.first.firstOrNull { attribute ->
                        attribute.code == hashMap.key
                    }?.let {
                        newFilters.add(
                            createFilterForAttributes(it.name, Reward.REWARD_ATTRIBUTE, filterItemsFromAttribute(hashMap), numerationIndex)
                        )
                        numerationIndex++
                    }
                }
                filter.onNext(newFilters)
            }
        }.addTo(disposables)
    }

    /**
     * Publishes one points range view; its upper bound is the highest points amount among the
     * points-only price plans of active rewards, and its default is the customer's point balance.
     */
    open fun addPricePlanFilter(position: Int){
        // Last result; the whole triple, including the dictionary and the money maxima, decides
        // whether a new view is built, even though only the points values reach the view.
        var oldResult: Triple<RewardContract.CustomerBalance,List<Dictionary>,PricePlanMax>? = null
        val pricePlansTypeObservable = parametersUseCase.getDictionary("PRICE_PLAN_PAYMENT_VARIANTS")
        Observable.combineLatest(customerBalanceObservable, pricePlansTypeObservable, rewardUseCase.getActiveRewards(null,""),
            Function3<RewardContract.CustomerBalance, List<Dictionary>, List<Reward>, Triple<RewardContract.CustomerBalance,List<Dictionary>,PricePlanMax>> {
                    customerBalance,
                    pricePlansType, rewardList ->
                val pricePlans = mutableListOf<PricePlan>()
                rewardList.forEach { reward ->
                    pricePlans.addAll(reward.pricePlans)
                }
                // Each maximum is taken among plans of a single payment variant; a variant with no
                // plans, or whose best plan has a null amount, counts as 0.
                val pricePlanPointsMax =
                    getMaxFromPricePlanLong(pricePlans, PricePlan.FLAG_PRICE_PLAN_POINTS) { pricePlan -> pricePlan.points } ?: 0L
                val pricePlanMoneyMax =
                    getMaxFromPricePlanDouble(pricePlans,
                        PricePlan.FLAG_PRICE_PLAN_MONEY) { pricePlan -> pricePlan.money } ?: 0.0
                val (pricePlanPointsAndMoneyMaxLong, pricePlanPointsAndMoneyMaxDouble) = Pair(getMaxFromPricePlanLong(pricePlans,
                    PricePlan.FLAG_PRICE_PLAN_POINTS_AND_MONEY) { pricePlan -> pricePlan.points }
                    ?: 0L, getMaxFromPricePlanDouble(pricePlans,
                    PricePlan.FLAG_PRICE_PLAN_POINTS_AND_MONEY) { pricePlan -> pricePlan.money } ?: 0.0)
                return@Function3 Triple(
                    customerBalance,
                    pricePlansType,
                    PricePlanMax(
                        pricePlanPointsMax,
                        pricePlanMoneyMax,
                        pricePlanPointsAndMoneyMaxLong,
                        pricePlanPointsAndMoneyMaxDouble))
            })
            .subscribeBy(onError = { }, onComplete = { }){
              if(it != oldResult){
                  oldResult = it
                  val mutableFilterList = filter.value.toMutableList()
                  val oldFilter = filter.value.find{ filter ->
                      filter.packagePredicate == Reward.REWARD_POINT_BALANCE
                              && filter is RangeFilterDataView<*>
                  } as? RangeFilterDataView<*>
                  if(oldFilter == null){
                      // Balance points are narrowed from Long to Int for the default value.
                      mutableFilterList.add(generatePricePlanFilter(position,it.third, it.first.points.toInt(),it.second))
                  }else{
                      mutableFilterList.remove(oldFilter)
                      // The rebuilt view takes its active state and end value from oldFilter,
                      // and its upper bound and default from the new values. Only the start value goes back to 0.
                      mutableFilterList.add(revivePricePlanFilter(oldFilter, it.third, it.first.points.toInt()))
                  }
                  // Either branch publishes once per changed result; a rebuilt view is appended,
                  // so it moves to the end of the list.
                  filter.onNext(mutableFilterList)
              }
            }.addTo(disposables)
    }

    private fun generatePricePlanFilter(position: Int,
                                        pricePlanMax: PricePlanMax,
                                        defaultNumberValue: Int,
                                        paymentVariants: List<Dictionary>,
                                        isActive: Boolean = false
    ): RangeFilterDataView<*> {

        // Starts inactive at 0 with no end value; the range spans 0 to the points maximum, the
        // only field of pricePlanMax read here.
        return RangeFilterDataView(
            labelText = "",
            nameField = Reward.POINTS_FILTER,
            position = position,
            isActive = isActive,
            packagePredicate = Reward.REWARD_POINT_BALANCE,
            startNumberValue = 0,
            endNumberValue = null,
            maxNumberValue = pricePlanMax.pointsPricePlanMax.toInt(),
            minNumberValue = 0,
            defaultNumberValue = defaultNumberValue
        )
    }

    internal fun revivePricePlanFilter(
        oldFilter: RangeFilterDataView<*>,
        pricePlanMax: PricePlanMax,
        defaultNumberValue: Int
    ): RangeFilterDataView<*> {
        // Fields not passed here, such as labelResourceId, showBalance and showLabelText, take the
        // constructor's defaults instead of the old view's values.
        return RangeFilterDataView<Any?>(
            labelText = oldFilter.labelText,
            nameField = Reward.POINTS_FILTER,
            position = oldFilter.position,
            minNumberValue = oldFilter.minNumberValue,
            maxNumberValue = pricePlanMax.pointsPricePlanMax.toInt(),
            defaultNumberValue = defaultNumberValue,
            packagePredicate = oldFilter.packagePredicate,
            isActive = oldFilter.isActive,
            startNumberValue = 0,
            endNumberValue = oldFilter.endNumberValue
        )
    }

    /**
     * Rebuilds each range view of the choice item, copying every field except the bounds and
     * defaults given by index. A list shorter than rangeFilterList makes get throw, a null entry
     * keeps the old value, and an element that is not a RangeFilterDataView fails the cast.
     */
    private fun reviveFilterRangeChoiceSingleItem(
        oldRangeChoice: FilterRangeChoiceSingleItem,
        rangeFiltersMaxValues: List<Any?>? = null,
        defaultValues: List<Any?>? = null
    ): FilterRangeChoiceSingleItem{

        return FilterRangeChoiceSingleItem(labelText = oldRangeChoice.labelText,
            isChecked = oldRangeChoice.isChecked,
            rangeFilterList = oldRangeChoice.rangeFilterList.mapIndexed { index, rangeFilterDataView ->
                rangeFilterDataView as RangeFilterDataView<*>
                return@mapIndexed RangeFilterDataView<Any?>(labelText = rangeFilterDataView.labelText,
                    nameField = rangeFilterDataView.nameField,
                    position = rangeFilterDataView.position,
                    minNumberValue = rangeFilterDataView.minNumberValue,
                    maxNumberValue = rangeFiltersMaxValues?.get(index) ?: rangeFilterDataView.maxNumberValue,
                    defaultNumberValue = defaultValues?.get(index) ?: rangeFilterDataView.defaultNumberValue,
                    packagePredicate = rangeFilterDataView.packagePredicate,
                    isActive = rangeFilterDataView.isActive,
                    startNumberValue = rangeFilterDataView.startNumberValue,
                    endNumberValue = rangeFilterDataView.endNumberValue,
                    labelResourceId = rangeFilterDataView.labelResourceId,
                    showBalance = rangeFilterDataView.showBalance,
                    showLabelText = rangeFilterDataView.showLabelText
                    )
            },
            predicate = oldRangeChoice.predicate
        )
    }

    override fun clearDisposable() {}

    /**
     * clear disposes every subscription but leaves the container usable, so the builders can
     * subscribe again afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    internal fun createFilterForAttributes(
        labelText: String?,
        packagePredicate: String?,
        itemList: ArrayList<FilterDataViewSingleItem>,
        position: Int
    ): MultiChoiceFilterDataView {
        // Null label and package predicate are turned into strings by orEmpty; the field name is
        // left empty, and each item carries its own predicate.
        return MultiChoiceFilterDataView(
            labelText.orEmpty(),
            "",
            itemList,
            position = position,
            packagePredicate = packagePredicate.orEmpty()
        )
    }

    /**
     * One unchecked item per value of the attribute entry, labelled with its count; example: red
     * with 2 rewards gives "red (2)". The predicate joins an equality on the attribute value with
     * one on the attribute code.
     */
    internal fun filterItemsFromAttribute(hashMap: Map.Entry<String, HashMap<String, Int>>): ArrayList<FilterDataViewSingleItem> {
        val list = arrayListOf<FilterDataViewSingleItem>()
        hashMap.value.forEach { newHashMap ->
            list.add(
                FilterDataViewSingleItem(
                    false,
                    "${newHashMap.key} (${newHashMap.value})",
                    predicate = predicateFactory.and(
                        predicateFactory.equal(
                            Reward.ATTRIBUTE_VALUE, newHashMap.key
                        ), predicateFactory.equal(
                            Reward.ATTRIBUTE_CODE, hashMap.key
                        )
                    )
                )
            )
        }
        return list
    }

    // Collects the direct children of [category] and nests their own children recursively
    private fun addedSubList(categories: List<RewardCategory>, category: RewardCategory = RewardCategoryImpl()): List<RewardContract.ListRewardCategory>{
        // Example: A (root), B (parent A) and C (parent B) give [A[B[C]]]: A is found here, B in
        // the call for A, and C in the call for B, which then has no categories left and stops.
        val listRewardCategory = mutableListOf<RewardContract.ListRewardCategory>()
        val foundCategories = mutableListOf<RewardCategory>()
        // Works on a copy so the found children can be removed before recursing; each deeper call
        // sees only categories not placed at this level.
        val catToWork = categories.toMutableList()
        for (cat in categories) {
            if (cat.parentCategory == category.code) {
                listRewardCategory.add(RewardContract.ListRewardCategory(cat))
                foundCategories.add(cat)
            }
        }
        if (foundCategories.size >0) {
            catToWork.removeAll(foundCategories)
            if (catToWork.size>0) {
                for (newCat in foundCategories) {
                    val result = addedSubList(catToWork, newCat)
                    if (result.isNotEmpty()) {
                        for (cat in listRewardCategory) {
                            // Every entry of result has newCat as parent, so its first entry tells
                            // which child gets the list; if two children share a code, both get
                            // it.
                            if (result[0].category.parentCategory == cat.category.code) {
                                cat.categories.addAll(result)
                            }
                        }
                    }
                }
            }
        }
        return listRewardCategory
    }

    // Fills the item from the category tree; its size also counts the direct subcategories
    private fun addedOptions(options: FilterDataExpandViewSingleItem,
                             listRewardCategory: RewardContract.ListRewardCategory,
                             hasMapSize: HashMap<String,Int>): FilterDataExpandViewSingleItem{

        // Example: own counts A=1, B=2 and C=4 for the tree A[B[C]] give C size 4, B size 6 and A
        // size 3, since only the direct children's own counts are added, not their sizes.
        var sizeHasMap = hasMapSize[listRewardCategory.category.code] ?: 0

        options.labelText = listRewardCategory.category.name
        options.fieldValue = listRewardCategory.category.code

        for (category in listRewardCategory.categories){
            val subOption = FilterDataExpandViewSingleItem(false)
            options.subList.add(subOption)
            // A count is present for every tree category, since the counting loop stored one for
            // each code in the list the tree was built from.
            sizeHasMap += hasMapSize[category.category.code] as Int
            addedOptions(subOption,category,hasMapSize)
        }

        options.size = sizeHasMap
        // Selecting the item matches rewards whose display code is this category's own code; each
        // subcategory item carries its own predicate.
        options.predicate = predicateFactory.equal(Reward.CATEGORY_DISPLAY_CODE,listRewardCategory.category.code)
        return options
    }


    /**
     * Picks the plan whose value is largest, treating null as 0, then reads that value again, so
     * the result is null when no plan has the variant or the winning plan's value is null;
     * example: 1.5, null and 3.0 give 3.0.
     */
    private fun getMaxFromPricePlanDouble(
        pricePlans: List<PricePlan>,
        paymentVariant: String,
        getCompare: (pricePlan: PricePlan) -> Double?
    ): Double? {
        return pricePlans.filter { pricePlan -> pricePlan.paymentVariant == paymentVariant }
            .maxByOrNull { pricePlan ->
                getCompare(pricePlan) ?: 0.0
            }?.let(getCompare)
    }

    /**
     * Same as the Double version for Long amounts; example: 100, null and 250 give 250, while a
     * single plan with null points gives null.
     */
    private fun getMaxFromPricePlanLong(
        pricePlans: List<PricePlan>,
        paymentVariant: String,
        getCompare: (pricePlan: PricePlan) -> Long?
    ): Long? = pricePlans.filter { pricePlan -> pricePlan.paymentVariant == paymentVariant }
        .maxByOrNull { pricePlan ->
            getCompare(pricePlan) ?: 0
        }?.let(getCompare)
}
