/*
 * Sort direction passed with property names to PredicateFactory.sort.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

enum class Order {
    ASCENDING,
    DESCENDING
}
