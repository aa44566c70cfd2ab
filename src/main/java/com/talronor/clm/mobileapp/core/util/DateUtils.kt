package com.talronor.clm.mobileapp.core.util

import java.util.Date

/**
 * Date checks against the current time; a missing date is neither in the future nor in the past.
 */
object DateUtils {

    fun isInFuture(date: Date?): Boolean = date != null && date.after(Date())

    fun isInPast(date: Date?): Boolean = date != null && date.before(Date())

    /** Started (or no start) and not yet ended (or no end). */
    fun isActiveToday(startDate: Date?, endDate: Date?): Boolean = !isInFuture(startDate) && !isInPast(endDate)
}
