/*
 * Lower-bound condition; fromValue is the bound the field is compared against.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateGreatherThan<T> : Predicate {
    val fieldName: String
    val fromValue: T
}
