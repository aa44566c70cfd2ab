/*
 * Upper-bound condition; toValue is the bound the field is compared with.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLessThan<T> : Predicate {
    val fieldName: String
    val toValue: T
}
