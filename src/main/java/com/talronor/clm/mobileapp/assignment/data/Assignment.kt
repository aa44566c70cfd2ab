/*
 * Read-only shape of an assignment: its id, optional code, date range, value, attribute name and
 * attribute list.
 */
package com.talronor.clm.mobileapp.assignment.data

import com.talronor.clm.mobileapp.core.data.model.Attribute
import java.util.Date

interface Assignment {
    val id: Long
    val code: String?
    val startDate: Date?
    val endDate: Date?
    val value: String?
    val attributeName: String?
    val attributes: List<Attribute>
}
