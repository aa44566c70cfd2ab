/*
 * Returns the interval fixed at construction to any caller that asks an
 * OmvTransactionSynchronizationInterval for it.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvTransactionSynchronizationIntervalConfig (
        val time: Long): OmvSynchronizationInterval.OmvTransactionSynchronizationInterval {
    override fun getInterval(): Long {
    return time
    }

}
