/*
 * Supplies an OMV ClmDateFormatter that keeps ISO-style API patterns but gives the app date-time a
 * short label with the time, an unpadded day and the full month name.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * ClmDateFormatter dla OMV:
 * widok:  2026-01-09 20:15:00
 * model:  HH:mm, d MMMM (np. 20:57, 11 stycznia)
 */
object OmvIsoDateTimeLabelFormatter : (NoArgBindingKodein) -> ClmDateFormatter {
    /**
     * The label pattern has no year, and "d" leaves single-digit days unpadded, so the 9th shows
     * as 9.
     */
    override fun invoke(factory: NoArgBindingKodein): ClmDateFormatter =
        ClmDateFormatter(
            apiDateFormat = "yyyy-MM-dd",
            apiDateTimeFormat = "yyyy-MM-dd HH:mm:ss",
            appDateFormat = "yyyy-MM-dd",
            appDateTimeFormat = "HH:mm, d MMMM"
        )
}
