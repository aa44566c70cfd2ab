/*
 * Holds one filter's field, predicate and value, its active flag, two Long values defaulting to
 * zero, a position and a priority.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate

data class FilterItem(
    val field: String,
    var isActive: Boolean = false,
    var predicate: Predicate,
    val value: Any,
    var value1: Long = 0L,
    var value2: Long = 0L,
    var position: Int = 0,
    val priority: FilterPriority = FilterPriority()
)
