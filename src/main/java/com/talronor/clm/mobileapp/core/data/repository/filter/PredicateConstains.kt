/*
 * Contains condition on fieldName; PredicateFactory.contains defaults caseSensitive to false.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateConstains : Predicate {
    val fieldName: String
    val fieldValue: String
    val caseSensitive: Boolean
}
