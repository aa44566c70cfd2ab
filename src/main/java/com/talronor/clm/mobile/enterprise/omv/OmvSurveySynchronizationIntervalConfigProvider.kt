/*
 * Gives Kodein a survey synchronization interval config built from a constant rather than from
 * anything in the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.domain.synchronize.OmvSurveySynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * 30 × 60 s × 1000 ms gives the 1,800,000 passed below, and a new config object is created on
 * every invoke.
 */
internal object OmvSurveySynchronizationIntervalConfigProvider : (NoArgBindingKodein) -> OmvSurveySynchronizationIntervalConfig {
    // 30 minutes in milliseconds
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvSurveySynchronizationIntervalConfig =
        OmvSurveySynchronizationIntervalConfig(1800000L)
}
