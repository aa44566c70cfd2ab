/*
 * Builds a ClmDateFormatter from four fixed patterns; the second reads ISO-style timestamps with
 * milliseconds and a zone offset.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SurveyDateFormatterProvider : (NoArgBindingKodein) -> ClmDateFormatter {

    override fun invoke(injector: NoArgBindingKodein): ClmDateFormatter =
        ClmDateFormatter("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "dd/MM/yyyy", "HH:mm dd/MM/yyyy")
}
