/*
 * Holds the two predicates joined by an and step, typed as T.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateAnd<T> : Predicate {
    val firstPredicate: T
    val secondPredicate: T
}
