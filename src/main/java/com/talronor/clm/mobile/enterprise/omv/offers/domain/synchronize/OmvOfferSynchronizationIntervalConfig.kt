/*
 * Holds an offer synchronization interval fixed at construction; getInterval returns it unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvOfferSynchronizationIntervalConfig(
    val time: Long
) : OmvSynchronizationInterval.OmvOfferSynchronizationInterval {

    override fun getInterval(): Long = time
}
