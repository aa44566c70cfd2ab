/*
 * Supplies the partner synchronization interval config as a singleton, with the interval fixed at
 * thirty minutes.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.domain.synchronize.OmvPartnerSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object OmvPartnerSynchronizationIntervalConfigBinding : (NoArgBindingKodein) -> OmvPartnerSynchronizationIntervalConfig {

   override fun invoke(singleton: NoArgBindingKodein) = singleton.run {
      // TimeUnit turns 30 minutes into 1,800,000 milliseconds, the value passed to the config.
      val synchronizationInterval = TimeUnit.MINUTES.toMillis(30)
      OmvPartnerSynchronizationIntervalConfig(synchronizationInterval)
   }
}
