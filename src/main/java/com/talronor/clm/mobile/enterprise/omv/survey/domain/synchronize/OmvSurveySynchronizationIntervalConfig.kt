/*
 * Supplies a fixed survey synchronization interval: getInterval returns the constructor's time
 * value unchanged on every call.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvSurveySynchronizationIntervalConfig(val time: Long): OmvSynchronizationInterval.OmvSurveySynchronizationInterval{

    override fun getInterval(): Long {
        return time
    }

}
