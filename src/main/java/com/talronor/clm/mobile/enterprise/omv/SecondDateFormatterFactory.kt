/*
 * Kodein no-argument provider that ignores its context and returns a ClmDateFormatter with a
 * day.month.year API date format.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SecondDateFormatterFactory: (NoArgBindingKodein) -> ClmDateFormatter {

    private const val DATE_FORMAT = "dd.MM.yyyy"

    override fun invoke(p1: NoArgBindingKodein): ClmDateFormatter {
        // This sets apiDateFormat, while DateFormatterFactory sets appDateFormat.
        return ClmDateFormatter(apiDateFormat = DATE_FORMAT)
    }
}
