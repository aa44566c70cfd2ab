/*
 * Turns a list of filter-view states into one database predicate by mapping each view to an
 * optional predicate, joining the results with AND, then adding sorting and an optional row limit.
 * mapperViewToFilter drives the flow: it calls mapViewFilterToDataBase for every view, which picks
 * a predicate shape by view type and builds it through the shared PredicateFactory. Expandable
 * multi-choice views are flattened by the recursive multichoicePredicates before they are
 * combined. Sorting is applied after filtering, and the limit is applied last, so it wraps the
 * sorted predicate.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataExpandViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceExpandFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterAndDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeDateFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SingleChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortDataView

/**
 * Open, so subclasses can override how single views are mapped while keeping the combining,
 * sorting and limit logic.
 */
open class CLMMapperPredicateViewToDataBase(val predicateFactory: PredicateFactory) {

    /**
     * Returns null only when the factory's sort returns null, because a sort is always applied
     * even when no filter produced a predicate.
     */
    fun mapperViewToFilter(typesFilterView: List<FilterDataViewInterface>, clmCountPredicate: CLMCountPredicate? = null, extensionPredicate: List<Predicate> = listOf()): Predicate?{
        val listPredicate = mutableListOf<Predicate>()
        var defaultSort: FilterDataViewInterface? = null

        // Views that map to null add nothing; if several SortDataView entries appear, the last one
        // is the one used for sorting.
        typesFilterView.forEach {
            val itFilter = mapViewFilterToDataBase(it, predicateFactory)
            itFilter?.let {
                    filterPredicate -> listPredicate.add(filterPredicate)
            }

            if(it is SortDataView) {
                defaultSort = it
            }
        }

        // Extra predicates from the caller are ANDed together with the view predicates, not
        // applied separately.
        if(!extensionPredicate.isEmpty()){
            listPredicate.addAll(extensionPredicate)
        }


        var resultPredicate: Predicate? = null
        if(listPredicate.isNotEmpty()){
            resultPredicate = predicateFactory.and(listPredicate)
        }
        var isSortCheck = false

        (defaultSort as? SortDataView)?.optionTabs?.forEach{
            // Each checked option wraps the previous result, so two checked options produce nested
            // sorts in the order of optionTabs.
            if(it.isChecked){
                resultPredicate = predicateFactory.sort(resultPredicate, it.nameField, it.order)
                isSortCheck = true
            }
        }

        // Fall back to sorting by global priority when no sort option is checked
        if(!isSortCheck) {
            resultPredicate = predicateFactory.sort(resultPredicate, "globalPriority", Order.ASCENDING)
        }

        // The limit wraps the sorted predicate, for example a count of 20 caps the sorted result
        // at 20 rows.
        if(clmCountPredicate != null){
            resultPredicate = predicateFactory.limit(resultPredicate,clmCountPredicate.count.toLong())
        }

        return resultPredicate
    }

    /**
     * Returns null for view types not listed here, which makes mapperViewToFilter skip them.
     */
    open fun mapViewFilterToDataBase(viewFilter: FilterDataViewInterface, predicateFactory: PredicateFactory): Predicate? {
        return when (viewFilter) {
            is SingleChoiceFilterDataView -> {
                var result: Predicate? = null
                // If several items are checked, the last matching one wins; its predicate may
                // itself be null.
                viewFilter.itemList.forEach {
                    if(it.isChecked && it.isFilterDataBase){
                        result = it.predicate
                    }
                }
                result
            }
            is MultiChoiceFilterDataView -> {
                val listPredicate = mutableListOf<Predicate>()
                viewFilter.itemList.forEach {
                    // Checked items are ORed, so any one selected choice matches; with none
                    // checked the branch yields null.
                    if (it.isChecked && it.isFilterDataBase && it.predicate!=null) listPredicate.add(it.predicate!!)
                }

                var result: Predicate? = null
                if(listPredicate.isNotEmpty()){
                    result = predicateFactory.or(listPredicate)
                }
                result
            }
            is MultiChoiceFilterAndDataView -> {
                val listPredicate = mutableListOf<Predicate>()
                viewFilter.itemList.forEach {
                    // Same selection as the OR branch, but every checked item must match.
                    if (it.isChecked && it.isFilterDataBase && it.predicate!=null) listPredicate.add(it.predicate!!)
                }

                var result: Predicate? = null
                if(listPredicate.isNotEmpty()){
                    result = predicateFactory.and(listPredicate)
                }
                result
            }
            is RangeFilterDataView<*> -> {
                // The runtime type of the start value picks the Int or Double comparison path; any
                // other type yields null.
                when (viewFilter.startNumberValue) {
                    is Int -> {
                        // A start of 0 and an end equal to the maximum mean that side is open.
                        // With max 100: start 10 and end 50 give between; start 10 and end 100
                        // give at least 10; start 0 and end 50 give at most 50; start 0 and end
                        // 100 give null.
                        if((viewFilter.endNumberValue!=null && (viewFilter.endNumberValue as Int) < (viewFilter.maxNumberValue as Int)) && (viewFilter.startNumberValue as Int>0) ){
                            predicateFactory.between(viewFilter.nameField, viewFilter.startNumberValue!!, viewFilter.endNumberValue!!)
                        }else if((viewFilter.startNumberValue as Int>0) ){
                            predicateFactory.greaterThanOrEqual(viewFilter.nameField, viewFilter.startNumberValue as Int)
                        }else if(viewFilter.endNumberValue!=null && (viewFilter.endNumberValue as Int) < (viewFilter.maxNumberValue as Int)){
                            predicateFactory.lessThanOrEqual(viewFilter.nameField, viewFilter.endNumberValue as Int)
                        }else null
                    }
                    is Double -> {
                        // Same bound rules as the Int path, applied to Double values.
                        if((viewFilter.endNumberValue!=null && (viewFilter.endNumberValue as Double) < (viewFilter.maxNumberValue as Double)) && (viewFilter.startNumberValue as Double>0) ){
                            predicateFactory.between(viewFilter.nameField, viewFilter.startNumberValue!!, viewFilter.endNumberValue!!)
                        }else if((viewFilter.startNumberValue as Double>0) ){
                            predicateFactory.greaterThanOrEqual(viewFilter.nameField, viewFilter.startNumberValue as Double)
                        }else if(viewFilter.endNumberValue!=null && (viewFilter.endNumberValue as Double) < (viewFilter.maxNumberValue as Double)){
                            predicateFactory.lessThanOrEqual(viewFilter.nameField, viewFilter.endNumberValue as Double)
                        }else null
                    }
                    else -> {null}
                }
            }
            is MultiChoiceExpandFilterDataView -> {
                // Predicates from all checked items at any depth are gathered into one flat list.
                val listPredicate = mutableListOf<Predicate>()
                viewFilter.itemList.forEach {
                    val list = multichoicePredicates(it)
                    if(list.isNotEmpty()) listPredicate.addAll(list)
                }
                // Unlike the other multi-choice branches, the list is passed to or without an
                // empty check.
                predicateFactory.or(listPredicate)
            }
            is RangeDateFilterDataView -> {
                // Each present date bound closes that side of the range; with neither bound
                // present no predicate is produced.
                if(viewFilter.minValue != null && viewFilter.maxValue != null) {
                    predicateFactory.between(viewFilter.nameField, viewFilter.minValue!!, viewFilter.maxValue!!)
                }else if(viewFilter.minValue != null) {
                    predicateFactory.greaterThanOrEqual(viewFilter.nameField, viewFilter.minValue!!)
                }else if(viewFilter.maxValue != null) {
                    predicateFactory.lessThanOrEqual(viewFilter.nameField, viewFilter.maxValue!!)
                }else null
            }
            else ->{null}
        }
    }

    /**
     * Walks the item tree depth first, adding the children's predicates before the item's own, so
     * a checked parent and its checked children all contribute.
     */
    private fun multichoicePredicates(it: FilterDataExpandViewSingleItem): ArrayList<Predicate>{
        val listPredicate = arrayListOf<Predicate>()

        if (it.subList.isNotEmpty()) {
            it.subList.forEach {
                val listInternalPredicates = multichoicePredicates(it)
                if(listInternalPredicates.isNotEmpty()) listPredicate.addAll(listInternalPredicates)
            }
        }
        // Unlike the flat multi-choice branches, isFilterDataBase is not checked here.
        if(it.isChecked && it.predicate!=null) listPredicate.add(it.predicate!!)

        return listPredicate
    }
}
