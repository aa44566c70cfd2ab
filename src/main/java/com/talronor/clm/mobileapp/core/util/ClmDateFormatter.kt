/*
 * Converts between Date, epoch milliseconds and strings using two pattern pairs. The API pair, a
 * plain date and a date-time with an offset, is used by the parse and serialize methods, and the
 * app display pair by the format methods. Each conversion builds a new SimpleDateFormat with the
 * default locale. Parse failures are logged and yield null, and a null Date formats to an empty
 * string.
 */
package com.talronor.clm.mobileapp.core.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ClmDateFormatter (
        val apiDateFormat: String = CLM_DATE_FORMAT,
        val apiDateTimeFormat: String = CLM_DATE_TIME_FORMAT,
        val appDateFormat: String = APP_DATE_FORMAT,
        val appDateTimeFormat: String = APP_DATE_TIME_FORMAT
) {
    fun parseDate(dateString: String) = parse(dateString, apiDateFormat)

    /**
     * The API pattern's X reads an offset such as +00:00, so every "Z" in the input is rewritten
     * to that form first.
     */
    fun parseDateTime(dateTimeString: String) = parse(dateTimeString.convertToUfcFormat(), apiDateTimeFormat)

    fun serializeDate(date: Date?) = serialize(date, apiDateFormat)

    fun serializeDateTime(dateTime: Date?) = serialize(dateTime, apiDateTimeFormat)

    fun parseDateLong(dateString: String, formatString: String = appDateFormat) = parseLong(dateString, formatString)

    fun formatDate(date: Date?) = format(date, appDateFormat)

    fun formatDateTime(dateTime: Date?) = format(dateTime, appDateTimeFormat)

    fun parseAndSerializeDate(dateLong: Long?) = serializeDate(parse(dateLong))

    fun parseAndFormatDate(dateLong: Long?) = formatDate(parse(dateLong))

    fun parseAndSerializeDateTime(dateLong: Long?) = serializeDateTime(parse(dateLong))

    fun parseAndFormatDateTime(dateLong: Long?) = formatDateTime(parse(dateLong))

    fun parseAndFormatDate(dateString: String) = format(parseDate(dateString), appDateFormat)

    fun parseAndFormatDateTime(dateTimeString: String, dateFormat: String = appDateTimeFormat) = format(parseDateTime(dateTimeString), dateFormat)

    /**
     * Returns the epoch milliseconds of getEarlierDate called with the same arguments.
     */
    fun getEarlierDateLong(numberDay: Int = 0, numberMonth: Int = 0, numberYear: Int = 0) = getEarlierDate(numberDay, numberMonth, numberYear).time

    fun getEarlierDate(numberDay: Int = 0, numberMonth: Int = 0, numberYear: Int = 0): Date{
        val cal = Calendar.getInstance()
        cal.time = Date(System.currentTimeMillis())

        // Starting from now, days, then months, then years are subtracted, each step applied to
        // the already adjusted calendar. When all arguments are 0, the current time comes back
        // unchanged.
        cal.add(Calendar.DAY_OF_YEAR, -numberDay)
        cal.add(Calendar.MONTH, -numberMonth)
        cal.add(Calendar.YEAR, -numberYear)

        return cal.time
    }

    /**
     * A null timestamp means now, so parseAndFormatDate(null) gives today's date rather than an
     * empty string.
     */
    private fun parse(dateLong: Long?) =
            try {
                if(dateLong == null)
                    Date()
                else
                    Date(dateLong)
            } catch (e: Exception) {
                ClmLogger.log("Date parse error: $e")
                null
            }

    private fun parseLong(dateString: String, formatString: String) =
            try {
                SimpleDateFormat(formatString, Locale.getDefault()).parse(dateString).time
            } catch (e: Exception) {
                ClmLogger.log("Date parse error: $e")
                null
            }

    /**
     * Unlike the other parse helpers, this one is public and takes any pattern; input that does
     * not match the pattern is logged and returns null.
     */
    fun parse(dateString: String, formatString: String) =
            try {
                SimpleDateFormat(formatString, Locale.getDefault()).parse(dateString)
            } catch (e: Exception) {
                ClmLogger.log("Date parse error: $e")
                null
            }

    private fun format(date: Date?, formatString: String) = SimpleDateFormat(formatString, Locale.getDefault()).let { if(date != null) it.format(date) else "" }

    /**
     * Serializing differs from formatting only in the pattern that callers pass in.
     */
    private fun serialize(date: Date?, formatString: String) = format(date, formatString)

    private fun String.convertToUfcFormat() = this.replace("Z", "+00:00")

    companion object {
        const val APP_DATE_FORMAT = "dd/MM/yyyy"
        const val APP_DATE_TIME_FORMAT = "HH:mm dd/MM/yyyy"

        const val CLM_DATE_FORMAT = "yyyy-MM-dd"
        const val CLM_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
    }
}
