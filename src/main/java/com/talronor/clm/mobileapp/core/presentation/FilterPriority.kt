/*
 * Pairs a priority number with an option number, both defaulting to zero.
 */
package com.talronor.clm.mobileapp.core.presentation

data class FilterPriority(
    val priority: Int = 0,
    val option: Int = 0
)
