/*
 * Kodein provider yielding an anonymous ClmAnalytics that overrides nothing, so every member comes
 * from the interface's own defaults.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmAnalyticsProvider : (NoArgBindingKodein) -> ClmAnalytics {
    override fun invoke(bindingKodein: NoArgBindingKodein): ClmAnalytics {
        return object : ClmAnalytics {}
    }
}
