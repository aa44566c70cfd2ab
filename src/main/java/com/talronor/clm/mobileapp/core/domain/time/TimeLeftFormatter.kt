package com.talronor.clm.mobileapp.core.domain.time

import android.content.Context
import java.util.Date

interface TimeLeftFormatter {
    /**
     * Relative text such as "in 2 hours".
     */
    fun getTimeLeft(context: Context?, toDate: Date): String

    /**
     * The time left in days, hours, minutes and seconds, with the units formatTime lets through.
     */
    fun getTimeLeft(context: Context, toDate: Date, formatTime: FormatTime): String
}
