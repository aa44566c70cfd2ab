/*
 * Wraps a list of routes, which defaults to empty when none are supplied.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Directions(
    val routes: List<Route> = emptyList()
)
