/*
 * Holds a stamp synchronization interval fixed at construction and returns it unchanged from
 * getInterval.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvStampSynchronizationIntervalConfig(val time: Long) : OmvSynchronizationInterval.OmvStampSynchronizationInterval {
    override fun getInterval(): Long = time
}
