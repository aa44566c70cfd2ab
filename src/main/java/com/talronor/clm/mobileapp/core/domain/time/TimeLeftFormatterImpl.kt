/*
 * Formats how far a target date lies from now, either as the platform's relative date text or by
 * splitting the remaining milliseconds into days, hours, minutes and seconds. The second path
 * reads a FormatTime preset to pick the units and decide whether to stop after days, appending
 * each unit with a localized affix and a trailing space.
 */
package com.talronor.clm.mobileapp.core.domain.time

import android.content.Context
import android.text.format.DateUtils
import com.talronor.clm.mobileapp.core.R
import java.util.Date
import java.util.concurrent.TimeUnit

class TimeLeftFormatterImpl : TimeLeftFormatter {

    /**
     * Relative text has a one-minute minimum resolution, and spans beyond 364 days fall back to
     * normal date formatting.
     */
    override fun getTimeLeft(context: Context?, toDate: Date): String {
        val minutes: Long = DateUtils.MINUTE_IN_MILLIS
        val year: Long = 364L * DateUtils.DAY_IN_MILLIS
        val start: Long = toDate.time
        return DateUtils.getRelativeDateTimeString(
            context,
            start,
            minutes,
            year,
            0
        ).toString()
    }

    override fun getTimeLeft(context: Context, toDate: Date, formatTime: FormatTime): String {
        val currentTime = Date().time
        val validateDate: Long = toDate.time - currentTime

        // Each unit is its total count minus what the larger units already cover; for example,
        // 93,784,000 ms gives 1 day, 26−24=2 hours, 1563−1560=3 minutes and 93784−93780=4 seconds.
        val days: Long = TimeUnit.MILLISECONDS.toDays(validateDate)
        val hours: Long = (TimeUnit.MILLISECONDS.toHours(validateDate)
                - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(validateDate)))
        val minutes: Long = (TimeUnit.MILLISECONDS.toMinutes(validateDate)
                - (TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(validateDate))))
        val seconds: Long = (TimeUnit.MILLISECONDS.toSeconds(validateDate)
                - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS
                .toMinutes(validateDate)
        ))

        val res = StringBuilder()
        if (formatTime.isShowDays) {
            // Only positive components are printed, so a past date yields an empty string.
            if (days > 0L) {
                res.append(days.toString() + " " + context.getString(R.string.labels_cma_core_common_timeAffix_days) + " ")
            }
        }
        // With isShowOnlyDays, any remaining day makes the result just the day part; if days are
        // also hidden, the result is empty.
        if(days > 0L && formatTime.isShowOnlyDays){
            return res.toString()
        }
        if (formatTime.isShowHours) {
            if (hours > 0L) {
                res.append(hours.toString() + context.getString(R.string.labels_cma_core_common_timeAffix_hours) + " ")
            }
        }
        if (formatTime.isShowMinutes) {
            if (minutes > 0L) {
                res.append(minutes.toString() + context.getString(R.string.labels_cma_core_common_timeAffix_minutes) + " ")
            }
        }
        if (formatTime.isShowSeconds) {
            if (seconds > 0L) {
                res.append(seconds.toString() + context.getString(R.string.labels_cma_core_common_timeAffix_seconds) + " ")
            }
        }
        return res.toString()
    }
}
