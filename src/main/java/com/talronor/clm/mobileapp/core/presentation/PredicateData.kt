package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate

/**
 * Starts with no predicate, zero active filters and priority (0, 0).
 */
class PredicateData {
    var predicate: Predicate? = null
    var activeFilterCount: Int = 0
    var topPriority: FilterPriority = FilterPriority()
}
