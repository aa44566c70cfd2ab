/*
 * Date helpers for news: a short locale date, a "dd.MM.yyyy HH:mm" date-time, and a check for the
 * previous calendar day. Both formatters return an empty string when formatting throws, as it does
 * for a null date.
 */
package com.talronor.clm.mobileapp.news.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object DateUtils {

    fun dateFormatterDateToString(date: Date?): String {
        val dateFormatter: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        return try {
            dateFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun dateFormatterDateToDateTimeString(date: Date?): String {
        val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        return try {
            dateFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun isYesterday(date: Long): Boolean {
        val today = Calendar.getInstance()
        val newsDate = Calendar.getInstance()

        newsDate.timeInMillis = date
        // Moves "now" back one day in the default time zone and compares year, month and day, so
        // any time of that day matches, from 00:01 to 23:59.
        today.add(Calendar.DAY_OF_MONTH, -1)

        return today.get(Calendar.YEAR) == newsDate.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == newsDate.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == newsDate.get(Calendar.DAY_OF_MONTH)

    }
}
