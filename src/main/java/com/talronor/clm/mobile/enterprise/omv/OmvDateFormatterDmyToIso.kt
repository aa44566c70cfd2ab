package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Formatter dla dat w formacie:
 * - widok (view): dd/MM/yyyy (np. 05/12/2025)
 * - model (model): yyyy-MM-dd (np. 2025-12-05)
 */
object OmvDateFormatterDmyToIso : (NoArgBindingKodein) -> ClmDateFormatter {
    /**
     * Converts between display and stored order: 05/12/2025 on screen corresponds to 2025-12-05 in
     * the model.
     */
    override fun invoke(factory: NoArgBindingKodein): ClmDateFormatter {
        return ClmDateFormatter(
            apiDateFormat = "yyyy-MM-dd",
            appDateFormat = "dd/MM/yyyy"
        )
    }
}
