/*
 * Field name plus the list of candidate values, typed by T.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateIn<T> : Predicate {
    val fieldName: String
    val fieldValue: List<T>
}
