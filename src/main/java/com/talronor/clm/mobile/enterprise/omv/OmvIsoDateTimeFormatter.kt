/*
 * Supplies an OMV ClmDateFormatter whose API and app sides share the same date and date-time
 * patterns, so dates keep one layout on both sides.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * ClmDateFormatter dla OMV:
 * widok:  2026-01-09 20:15:00
 * model:  2026-01-09 20:15:00 (parsowanie/zapis bez offsetu/strefy)
 */
object OmvIsoDateTimeFormatter : (NoArgBindingKodein) -> ClmDateFormatter {
    /**
     * Ignores the Kodein argument and builds a new formatter on each call.
     */
    override fun invoke(factory: NoArgBindingKodein): ClmDateFormatter =
        ClmDateFormatter(
            apiDateFormat = "yyyy-MM-dd",
            apiDateTimeFormat = "yyyy-MM-dd HH:mm:ss",
            appDateFormat = "yyyy-MM-dd",
            appDateTimeFormat = "yyyy-MM-dd HH:mm:ss"
        )
}
