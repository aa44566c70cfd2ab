/*
 * No-argument Kodein binding that supplies the stamp synchronization interval config whenever it
 * is resolved.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.domain.synchronize.OmvStampSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

/**
 * The interval is passed in milliseconds: 30 minutes becomes 30 × 60,000 = 1,800,000 ms.
 */
internal val omvStampSyncIntervalFactory: NoArgBindingKodein.() -> OmvStampSynchronizationIntervalConfig = {
    OmvStampSynchronizationIntervalConfig(
        TimeUnit.MINUTES.toMillis(30)
    )
}
