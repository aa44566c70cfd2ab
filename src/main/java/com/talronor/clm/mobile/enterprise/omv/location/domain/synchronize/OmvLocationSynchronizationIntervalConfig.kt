/*
 * Holds a location synchronization interval fixed at construction and returns it unchanged from
 * getInterval.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvLocationSynchronizationIntervalConfig(val time: Long) : OmvSynchronizationInterval.OmvLocationSynchronizationInterval {

    override fun getInterval(): Long {
        return time
    }
}
