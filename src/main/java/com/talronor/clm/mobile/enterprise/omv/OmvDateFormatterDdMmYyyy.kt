package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Formatter dla dat w formacie:
 * - widok (view): dd/MM/yyyy (np. 05/12/2025)
 * - model (model): dd/MM/yyyy (bez zmiany formatu)
 */
object OmvDateFormatterDdMmYyyy : (NoArgBindingKodein) -> ClmDateFormatter {
    /**
     * Same pattern on both sides, so 5 December 2025 is read and written unchanged as 05/12/2025.
     */
    override fun invoke(factory: NoArgBindingKodein): ClmDateFormatter {
        return ClmDateFormatter(
            apiDateFormat = "dd/MM/yyyy",
            appDateFormat = "dd/MM/yyyy"
        )
    }
}
