/*
 * Supplies the offer synchronization interval as a Kodein binding function that takes no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.domain.synchronize.OmvOfferSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvOfferSynchronizationIntervalConfigSingleton : (NoArgBindingKodein) -> OmvOfferSynchronizationIntervalConfig {
    // 30 minutes
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvOfferSynchronizationIntervalConfig = 
        OmvOfferSynchronizationIntervalConfig(time = 1800000L)
}
