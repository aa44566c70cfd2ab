/*
 * Same shape as PredicateGreatherThan; the bound is named fromValue in both.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateGreatherThanOrEqual<T> : Predicate {
    val fieldName: String
    val fromValue: T
}
