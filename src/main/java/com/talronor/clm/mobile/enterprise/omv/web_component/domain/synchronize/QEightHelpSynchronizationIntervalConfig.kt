/*
 * Holds a help-content sync interval fixed at construction and returns it unchanged on every
 * getInterval call.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class QEightHelpSynchronizationIntervalConfig(val time: Long) : OmvSynchronizationInterval.OmvHelpSynchronizationInterval {
    override fun getInterval(): Long {
        return time
    }
}
