/*
 * Same shape as PredicateLessThan, with the bound in toValue.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLessThanOrEqual<T> : Predicate {
    val fieldName: String
    val toValue: T
}
