/*
 * Holds a terms-and-conditions sync interval fixed at construction and returns it unchanged on
 * every getInterval call.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class QEightTermsAndConditionsSynchronizationIntervalConfig(val time: Long) : OmvSynchronizationInterval.OmvTermsAndConditionsSynchronizationInterval {

    override fun getInterval(): Long = time
}
