package com.talronor.clm.mobileapp.core.domain.time

/**
 * Which units TimeLeftFormatter writes out.
 */
interface FormatTime {
    val isShowDays: Boolean
    val isShowHours: Boolean
    val isShowMinutes: Boolean
    val isShowSeconds: Boolean
    val isShowMilliSeconds: Boolean
    /**
     * With a day or more left, only the days are written.
     */
    val isShowOnlyDays: Boolean
}
