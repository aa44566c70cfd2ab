/*
 * Defines the view-state models for a filter and sort dialog, and the routine that returns them to
 * an unfiltered state. Each filter kind implements FilterDataViewInterface, which exposes a label,
 * field name, position, package predicate and a writable isActive flag. Choice filters hold lists
 * of checkable items, range filters hold numeric or date bounds, and sort views hold option tabs
 * carrying an Order. resetListFilter in the companion walks a list of these models, mutates most
 * of them in place, rebuilds range filters as fresh objects, and returns a new list.
 * resetMultiChoiceExpand supports it by clearing nested expandable item trees.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import java.util.Date

/**
 * Holds no state of its own; it only groups the nested model types and the companion reset
 * helpers.
 */
class CLMFilterPredicate {

    /**
     * A sort choice exposed through PredicateData; nameField defaults to "name" and order to
     * ascending, while isChecked and packagePredicate stay writable after construction.
     */
    data class PredicateSortData(
        var isChecked: Boolean,
        override var labelText: String = "",
        override val nameField: String = "name",
        val order: Order = Order.ASCENDING,
        var packagePredicate: String = ""

    ) : PredicateData

    /**
     * resetListFilter depends on this contract: isActive is the one property every implementation
     * lets it write, so it can clear that flag before branching on the concrete type.
     */
    interface FilterDataViewInterface {
        val labelText: String
        val nameField: String
        val position: Int
        var isActive: Boolean
        val packagePredicate: String
        val labelResourceId: Int?
    }

    /**
     * Generic over the bound type T. On reset, startNumberValue is set to minNumberValue and
     * endNumberValue to maxNumberValue, while defaultNumberValue, showBalance and showLabelText
     * are carried over unchanged.
     */
    data class RangeFilterDataView<T>(
        override val labelText: String,
        override val nameField: String,
        override val position: Int,
        override var isActive: Boolean,
        override val packagePredicate: String,
        var startNumberValue: T,
        var endNumberValue: T,
        var maxNumberValue: T,
        var minNumberValue: T,
        var defaultNumberValue: T,
        override var labelResourceId: Int? = null,
        var showBalance: Boolean = true,
        var showLabelText: Boolean = false
    ) : FilterDataViewInterface

    data class SingleChoiceFilterDataView(
        override var labelText: String,
        override var nameField: String,
        var itemList: List<FilterDataViewSingleItem>,
        override var isActive: Boolean = false,
        override val position: Int,
        override val packagePredicate: String = "",
        override var labelResourceId: Int? = null,
        var searchText: String = ""
    ) : FilterDataViewInterface {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy. It
         * starts as the constructor's itemList and does not follow later reassignments of
         * itemList, and resetListFilter clears searchText without touching it.
         */
        var displayedItemList: List<FilterDataViewSingleItem> = itemList
    }

    interface FilterDataViewSingleItemInterface {
        var labelText: String
        var isChecked: Boolean
        var labelResourceId: Int?
    }

    /**
     * The reset unchecks these items in place, so every view holding the same item instance sees
     * the change.
     */
    data class FilterDataViewSingleItem(
        override var isChecked: Boolean = false,
        override var labelText: String,
        var predicate: Predicate?,
        var isFilterDataBase: Boolean = true,
        var fieldValue: String = "",
        override var labelResourceId: Int? = null
    ) : FilterDataViewSingleItemInterface


    /**
     * Has the same shape as MultiChoiceFilterDataView but is a distinct class, so
     * resetListFilter's exact-class match needs a separate branch for it.
     */
    data class MultiChoiceFilterAndDataView(
        override var labelText: String,
        override var nameField: String,
        override var itemList: List<FilterDataViewSingleItem>,
        override var isActive: Boolean = false,
        override val position: Int,
        override val packagePredicate: String = "",
        override var labelResourceId: Int? = null,
        override var searchText: String = ""
    ) : MultiChoiceFilterDataViewInterface {
        override var displayedItemList: List<FilterDataViewSingleItem> = itemList
    }


    data class MultiChoiceFilterDataView(
        override var labelText: String,
        override var nameField: String,
        override var itemList: List<FilterDataViewSingleItem>,
        override var isActive: Boolean = false,
        override val position: Int,
        override val packagePredicate: String = "",
        override var labelResourceId: Int? = null,
        override var searchText: String = ""
    ) : MultiChoiceFilterDataViewInterface {
        override var displayedItemList: List<FilterDataViewSingleItem> = itemList
    }

    /**
     * A reset only nulls maxValue and minValue; startMinValue, maxRangeTo and minRangeFrom keep
     * their values.
     */
    data class RangeDateFilterDataView(
        override val labelText: String,
        override val nameField: String,
        override val position: Int,
        override var isActive: Boolean,
        override val packagePredicate: String = "",
        var maxValue: Date?,
        var minValue: Date?,
        var startMinValue: Date? = null,
        var maxRangeTo: Date? = null,
        var minRangeFrom: Date? = null,
        override var labelResourceId: Int? = null
    ) : FilterDataViewInterface

    /**
     * Both multi-choice views implement this, so the MultiChoiceFilterDataView branch of the reset
     * can cast to the interface rather than to the class.
     */
    interface MultiChoiceFilterDataViewInterface : FilterDataViewInterface {
        var itemList: List<FilterDataViewSingleItem>
        var displayedItemList: List<FilterDataViewSingleItem>
        var searchText: String
    }


    /**
     * isActive defaults to true here, unlike the other views, but resetListFilter still sets it to
     * false. A reset copies order and nameField from optionTabs[0], so optionTabs must not be
     * empty, or that lookup throws.
     */
    data class SortDataView(
        override var labelText: String,
        override var nameField: String,
        var optionTabs: List<SortFilterDataViewSingleItem>,
        override val position: Int,
        override var isActive: Boolean = true,
        var order: Order = Order.ASCENDING,
        override val packagePredicate: String = "",
        override var labelResourceId: Int? = null
    ) : FilterDataViewInterface


    /**
     * When this item is the first tab, its nameField and order are what a reset copies into the
     * owning SortDataView.
     */
    data class SortFilterDataViewSingleItem(
        override var isChecked: Boolean = false,
        override var labelText: String,
        var nameField: String,
        val order: Order = Order.ASCENDING,
        override var labelResourceId: Int? = null
    ) : FilterDataViewSingleItemInterface {

    }

    interface PredicateData {
        val nameField: String
        val labelText: String

        companion object {
            const val FILTER_SORT_DIALOG = "filter_sort_dialog"
        }
    }


    /**
     * itemList entries can nest through subList, so clearing them needs the recursive
     * resetMultiChoiceExpand.
     */
    data class MultiChoiceExpandFilterDataView(
        override val labelText: String,
        override val nameField: String,
        override val position: Int,
        override var isActive: Boolean,
        override val packagePredicate: String,
        var itemList: List<FilterDataExpandViewSingleItem>,
        var size: Int = 0,
        override var labelResourceId: Int? = null
    ) : FilterDataViewInterface

    companion object {
        /**
         * Returns a new list, but mutates the caller's element objects in place: every element
         * first gets isActive = false, and then its exact runtime class selects any further reset.
         * Because the match compares it::class.java rather than using is checks, an implementation
         * not listed here is only deactivated. Range filters are the exception to in-place
         * mutation: the originals are deactivated and then swapped out for new objects.
         */
        fun resetListFilter(filter: List<CLMFilterPredicate.FilterDataViewInterface>): List<CLMFilterPredicate.FilterDataViewInterface> {
            val filterMutable = filter.toMutableList()
            // Collects the rebuilt range filters so they can be swapped in after the loop, which
            // avoids structurally modifying filterMutable while forEach iterates it.
            val rangeFilterList: MutableList<CLMFilterPredicate.FilterDataViewInterface> =
                mutableListOf()
            with(filterMutable) {
                forEach {
                    it.isActive = false
                    when (it::class.java) {
                        CLMFilterPredicate.MultiChoiceFilterDataView::class.java -> {
                            it.isActive = false
                            (it as CLMFilterPredicate.MultiChoiceFilterDataViewInterface).searchText =
                                ""
                            it.itemList.forEach { item ->
                                item.isChecked = false
                            }
                        }
                        CLMFilterPredicate.MultiChoiceFilterAndDataView::class.java -> {
                            it.isActive = false
                            (it as CLMFilterPredicate.MultiChoiceFilterAndDataView).searchText = ""
                            it.itemList.forEach { item ->
                                item.isChecked = false
                            }
                        }
                        // Example: tabs [(date, DESCENDING), (name, ASCENDING)] reset to order
                        // DESCENDING and nameField date, with only tab 0 checked, because index <=
                        // 0 holds only for index 0.
                        CLMFilterPredicate.SortDataView::class.java -> {
                            (it as SortDataView).order =
                                it.optionTabs[0].order
                            it.nameField =
                                it.optionTabs[0].nameField
                            it.optionTabs.forEachIndexed { index, sortFilterDataViewSingleItem ->
                                sortFilterDataViewSingleItem.isChecked = index <= 0
                            }
                        }
                        CLMFilterPredicate.SingleChoiceFilterDataView::class.java -> {
                            it.isActive = false
                            (it as SingleChoiceFilterDataView).searchText = ""
                            it.itemList.forEach { item ->
                                item.isChecked = false
                            }
                        }
                        CLMFilterPredicate.RangeFilterDataView::class.java -> {
                            // Range filters are replaced by fresh copies spanning their full range
                            (it as RangeFilterDataView<*>)
                            // Example: min 0, max 100, start 20, end 80 becomes a copy with start
                            // 0, end 100 and isActive false. The type argument widens to Any?
                            // because the source is a star-projected RangeFilterDataView.
                            val new = CLMFilterPredicate.RangeFilterDataView<Any?>(
                                it.labelText,
                                it.nameField,
                                it.position,
                                false,
                                it.packagePredicate,
                                it.minNumberValue,
                                it.maxNumberValue,
                                it.maxNumberValue,
                                it.minNumberValue,
                                it.defaultNumberValue,
                                it.labelResourceId,
                                showBalance = it.showBalance,
                                showLabelText = it.showLabelText
                            )

                            rangeFilterList.add(
                                new
                            )
                        }
                        CLMFilterPredicate.MultiChoiceExpandFilterDataView::class.java -> {
                            it.isActive = false
                            // Clears nested subList items depth-first before the loop below
                            // unchecks the top-level items.
                            resetMultiChoiceExpand((it as MultiChoiceExpandFilterDataView).itemList)
                            it.itemList.forEach { item ->
                                item.isChecked = false
                            }
                        }
                        CLMFilterPredicate.RangeDateFilterDataView::class.java -> {
                            it.isActive = false
                            (it as RangeDateFilterDataView).maxValue = null
                            it.minValue = null
                        }
                        // Items go back to the checked state they had when constructed, not simply
                        // to unchecked. Each item's nested range filters are rebuilt under the
                        // same min..max rule as top-level RangeFilterDataView entries, and
                        // displayedItemList is left as it is.
                        CLMFilterPredicate.MultiRangeFilterDataView::class.java -> {
                            it.isActive = false
                            (it as MultiRangeFilterDataView).searchText = ""
                            it.itemList.forEach { item ->
                                item.isChecked = item.isCheckedInitial
                                item.rangeFilterList =
                                    item.rangeFilterList.map { item2 ->
                                        RangeFilterDataView(
                                            item2.labelText,
                                            item2.nameField,
                                            item2.position,
                                            false,
                                            item2.packagePredicate,
                                            item2.minNumberValue,
                                            item2.maxNumberValue,
                                            item2.maxNumberValue,
                                            item2.minNumberValue,
                                            item2.defaultNumberValue,
                                            item2.labelResourceId,
                                            showBalance = item2.showBalance,
                                            showLabelText = item2.showLabelText
                                        )
                                    }
                            }
                        }
                    }
                }
            }
            // The rebuilt range filters are appended, so they move to the end of the returned list
            // in their original relative order while keeping their position values. removeAll
            // matches by data class equals, which here hits the same entries just collected.
            val rangeListCopyList = filterMutable.filterIsInstance<RangeFilterDataView<*>>()
            if (rangeListCopyList.isNotEmpty()) {
                filterMutable.removeAll(rangeListCopyList)
                filterMutable.addAll(rangeFilterList)
            }
            return filterMutable
        }

        /**
         * Recursion depth equals the depth of the subList tree, and each node's children are
         * cleared before the node itself.
         */
        private fun resetMultiChoiceExpand(items: List<FilterDataExpandViewSingleItem>) {
            items.forEach {
                if (it.subList.isNotEmpty()) {
                    resetMultiChoiceExpand(it.subList)
                }
                it.isChecked = false
            }
        }
    }


    data class FilterRangeChoiceSingleItem(
        override var isChecked: Boolean = false,
        override var labelText: String,
        var rangeFilterList: List<RangeFilterDataView<*>>,
        var predicate: Predicate?,
        var isFilterDataBase: Boolean = true,
        var fieldValue: String = "",
        override var labelResourceId: Int? = null
    ) : FilterDataViewSingleItemInterface {
        /**
         * Captured once from the constructor's isChecked and excluded from equals and hashCode.
         * copy(isChecked = x) therefore yields an item whose initial value is x. The
         * MultiRangeFilterDataView reset restores isChecked from this value.
         */
        val isCheckedInitial: Boolean = isChecked
    }


    /**
     * onChoiceClick is a constructor property, so it takes part in equals and hashCode; two views
     * holding different lambda instances compare unequal.
     */
    data class MultiRangeFilterDataView(
        override var labelText: String,
        override var isActive: Boolean = false,
        override val position: Int,
        override var nameField: String,
        override val packagePredicate: String = "",
        override var labelResourceId: Int? = null,
        var itemList: List<FilterRangeChoiceSingleItem>,
        var searchText: String = "",
        var showFirstButton: Boolean = true,
        var onChoiceClick: ((List<FilterRangeChoiceSingleItem>, Int) -> Unit)? = null
    ) : FilterDataViewInterface {
        /**
         * Like the other displayed lists, it is a body property fixed to the constructor's
         * itemList and is not reset by resetListFilter.
         */
        var displayedItemList: List<FilterRangeChoiceSingleItem> = itemList
    }


    /**
     * A tree node for the expandable filter; subList defaults to an empty list, which is where
     * resetMultiChoiceExpand stops descending.
     */
    data class FilterDataExpandViewSingleItem(
        var isChecked: Boolean = false,
        var labelText: String = "",
        var predicate: Predicate? = null,
        var isFilterDataBase: Boolean = true,
        var fieldValue: String = "",
        var subList: ArrayList<FilterDataExpandViewSingleItem> = arrayListOf(),
        var size: Int = 0
    )
}
