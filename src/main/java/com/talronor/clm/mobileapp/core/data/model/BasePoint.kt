/*
 * Points of one type; only the points count can be reassigned.
 */
package com.talronor.clm.mobileapp.core.data.model

interface BasePoint {
    val pointType: String
    val pointTypeName: String
    var points: Long
}
