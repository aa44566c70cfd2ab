/*
 * Stateless helpers that convert dates between yyyy-MM-dd and ISO-with-Z text, fixed dd-MM-yyyy
 * text and the locale's short styles. Each call builds its own SimpleDateFormat, so no formatter
 * is shared between threads. Parse and format failures, including null input, return an empty
 * string or null instead of throwing, except in createDateWithPattern(Date?). Parsing is lenient
 * and ignores text after the pattern, so out-of-range fields roll over and longer strings still
 * parse.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object OmvDateUtils {

    /**
     * The Z is matched as a literal and the text is read as GMT, then shown in the device zone.
     * For example, 14:30:00Z on a device two hours ahead of GMT shows the time 16:30, written in
     * the locale's short style.
     */
    fun dateTimeFormatterString(date: String?): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        gmtSdf.timeZone = TimeZone.getTimeZone("GMT")
        val localSdf = SimpleDateFormat.getDateTimeInstance(
            SimpleDateFormat.SHORT,
            SimpleDateFormat.SHORT,
            Locale.getDefault()
        )


        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    /**
     * Unlike dateTimeFormatterString, this reads the date in the device zone, so the day is not
     * shifted; the result uses the locale's short date style.
     */
    fun dateFormatterString(date: String?): String {

        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat.getDateInstance(
            SimpleDateFormat.SHORT,
            Locale.getDefault()
        )

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    fun dateFormatterDateToString(date: Date?): String {
        val localSdf = SimpleDateFormat.getDateInstance(
            SimpleDateFormat.SHORT,
            Locale.getDefault()
        )

        return try {
            localSdf.format((date))
        }catch (e: Exception){""}
    }

    /**
     * Inverse of dateFormatterString: it reads the locale's short date style and returns
     * yyyy-MM-dd, so it only accepts text in the current locale's form.
     */
    fun changeLocalDateToYearMonthDay(date: String?): String{
        val dateFormat = SimpleDateFormat.getDateInstance(
            SimpleDateFormat.SHORT,
            Locale.getDefault()
        )

        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            val date1 = dateFormat.parse(date)
            gmtSdf.format(date1)
        }catch (e: Exception){""}
    }

    fun parseDateDayMonthYear(date: String?): Date? {
        val dateFormat = SimpleDateFormat(
            "dd-MM-yyyy",
            Locale.getDefault()
        )

        return try {
            dateFormat.parse(date)
        }catch (e: Exception){null}
    }

    fun parseDateYearMonthDay(date: String?): Date? {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )

        return try {
            dateFormat.parse(date)
        }catch (e: Exception){null}
    }

    /**
     * Reads month, day and a two-digit year, in that order; the two-digit year is placed within 80
     * years before and 20 years after the moment the formatter is created.
     */
    fun parseDateYearMonthDayFilter(date: String?): Date? {
        val dateFormat = SimpleDateFormat(
            "MM-dd-yy",
            Locale.getDefault()
        )

        return try {
            dateFormat.parse(date)
        }catch (e: Exception){null}
    }

    fun createDateDayMonthYear(date: Date): String {
        val dateFormat = SimpleDateFormat(
            "dd-MM-yyyy",
            Locale.getDefault()
        )

        return try {
            dateFormat.format(date)
        }catch (e: Exception){""}
    }

    fun createDateYearMonthDay(date: Date): String {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )

        return try {
            dateFormat.format(date)
        }catch (e: Exception){""}
    }

    fun createDateWithPattern(date: String?, pattern: String): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat(pattern, Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    /**
     * There is no try here: a null or unformattable date throws to the caller instead of yielding
     * an empty string.
     */
    fun createDateWithPattern(date: Date?, pattern: String): String {
        val localSdf = SimpleDateFormat(pattern, Locale.getDefault())
        return localSdf.format(date)
    }

    /**
     * Reads the timestamp in the device zone and writes dd-MM-yyyy HH:mm, dropping the seconds;
     * any trailing Z is ignored rather than applied as an offset.
     */
    fun createDateWithTimeFromString(date: String?): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val sdf2 = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
            val date1 = sdf.parse(date)
            sdf2.format(date1)
        }catch (e: Exception){ "" }
    }

    fun changeYearMonthDayToDayMonthYear(date: String?): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    fun changeDayMonthYearToYearMonthDay(date: String?): String {
        val gmtSdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val localSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    /**
     * Returns zero-padded fields, so a day or month below 10 comes back as two digits, such as 05;
     * getYear gives four digits.
     */
    fun getDay(date: String?): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat("dd", Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    fun getMonth(date: String?): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat("MM", Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    fun getYear(date: String?): String {
        val gmtSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val localSdf = SimpleDateFormat("yyyy", Locale.getDefault())

        return try {
            val date1 = gmtSdf.parse(date)
            localSdf.format(date1)
        }catch (e: Exception){""}
    }

    /**
     * A plain string comparison with today's dd-MM-yyyy in the device zone, so any other format,
     * or null, gives false.
     */
    fun isToday(date: String?): Boolean {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val today = sdf.format(Date())
        return date == today
    }

    fun isYesterday(date: String?): Boolean {
        val cal = java.util.Calendar.getInstance()
        // Calendar arithmetic handles month and year boundaries, so on the 1st of a month the
        // comparison uses the last day of the previous month.
        cal.add(java.util.Calendar.DATE, -1)
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val yesterday = sdf.format(cal.time)
        return date == yesterday
    }
}
