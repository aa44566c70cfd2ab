/*
 * Supplies an OmvLocationSynchronizationIntervalConfig whose interval is one day, expressed in
 * milliseconds.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.synchronize.OmvLocationSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

object OmvLocationSynchronizationIntervalSingleton :
    (NoArgBindingKodein) -> OmvLocationSynchronizationIntervalConfig {
    /**
     * TimeUnit.DAYS.toMillis(1) gives 24 × 60 × 60 × 1000 = 86,400,000, so the config receives
     * 86,400,000.
     */
    override fun invoke(binding: NoArgBindingKodein): OmvLocationSynchronizationIntervalConfig =
        OmvLocationSynchronizationIntervalConfig(
            TimeUnit.DAYS.toMillis(1)
        )
}
