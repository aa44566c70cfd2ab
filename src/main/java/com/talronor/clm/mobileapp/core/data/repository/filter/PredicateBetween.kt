package com.talronor.clm.mobileapp.core.data.repository.filter

/**
 * Both bounds are inclusive.
 */
interface PredicateBetween<T> : Predicate {
    val fieldName: String
    val fromValue: T
    val toValue: T
}
