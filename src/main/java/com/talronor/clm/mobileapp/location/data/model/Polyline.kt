/*
 * Holds a polyline's points as one string, defaulting to empty.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Polyline(
    val points: String = ""
)
