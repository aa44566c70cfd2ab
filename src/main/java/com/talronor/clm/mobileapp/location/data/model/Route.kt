/*
 * Holds one route's overview polyline; unlike Directions.routes, it has no default.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Route(
    val overview_polyline: Polyline
)
