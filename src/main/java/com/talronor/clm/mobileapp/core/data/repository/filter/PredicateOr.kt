/*
 * Holds the two predicates of an or step, both typed as T.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateOr<T> : Predicate {
    val firstPredicate: T
    val secondPredicate: T
}
