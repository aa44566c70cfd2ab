/*
 * Mutable holder of a screen's filter state: base and dependent predicates, search query, filter
 * items, active filter count, priority, sort order and change listeners.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate

class FilterData {
    var predicate : Predicate? = null
    var dependentPredicate : Predicate? = null
    var dependentSearchPredicate : Predicate? = null
    var dependentSearchQuery : String? = null
    var filterData : List<FilterItem> = mutableListOf()
    var activeFilterCount : Int = 0
    var topPriority : FilterPriority = FilterPriority()
    var sortOrder : Order? = null
    /**
     * Kept as a set, so registering the same listener twice keeps a single entry.
     */
    var observers : MutableSet<BaseViewModel.FilterChangeListener> = mutableSetOf()
}
