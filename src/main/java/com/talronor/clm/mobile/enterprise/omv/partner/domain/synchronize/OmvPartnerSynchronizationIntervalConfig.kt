/*
 * Gives the partner synchronization checks a fixed interval, set when the object is built.
 */
package com.talronor.clm.mobile.enterprise.omv.partner.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvPartnerSynchronizationIntervalConfig(val time: Long) :
    OmvSynchronizationInterval.OmvPartnerSynchronizationInterval {

    override fun getInterval(): Long = time
}
