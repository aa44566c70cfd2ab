/*
 * Supplies Kodein with a ClmDateFormatter built from four fixed date patterns; the binding
 * argument itself goes unused.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmDateFormatterSingleton : (NoArgBindingKodein) -> ClmDateFormatter {
    override fun invoke(singleton: NoArgBindingKodein): ClmDateFormatter {
        // Arguments are positional, so their order must match the ClmDateFormatter constructor:
        // ISO date, ISO timestamp with millis and zone, then two day-first forms.
        return ClmDateFormatter(
                "yyyy-MM-dd",
                "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                "dd/MM/yyyy",
                "HH:mm:ss dd/MM/yyyy")
    }
}
