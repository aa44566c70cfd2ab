/*
 * Provides the transaction synchronization interval config with a fixed value instead of reading
 * it from settings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.domain.synchronize.OmvTransactionSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvTransactionSynchronizationIntervalConfigProvider : (NoArgBindingKodein) -> OmvTransactionSynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein): OmvTransactionSynchronizationIntervalConfig {
        // 120000 is 2 × 60 × 1000, so the time is held in milliseconds.
        return OmvTransactionSynchronizationIntervalConfig(
            // 2 minutes
            time =  120000L
        )
    }
}
