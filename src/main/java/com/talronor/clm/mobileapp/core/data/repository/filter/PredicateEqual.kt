/*
 * Exposes the field name only; the compared value is not declared here.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateEqual : Predicate {
    val fieldName: String
}
