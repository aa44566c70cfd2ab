/*
 * Kodein no-argument provider that ignores its binding context and returns a new ClmDateFormatter
 * whose app date format is day.month.year.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DateFormatterFactory: (NoArgBindingKodein) -> ClmDateFormatter {

    private const val DATE_FORMAT = "dd.MM.yyyy"

    override fun invoke(p1: NoArgBindingKodein): ClmDateFormatter {
        return ClmDateFormatter(appDateFormat = DATE_FORMAT)
    }
}
