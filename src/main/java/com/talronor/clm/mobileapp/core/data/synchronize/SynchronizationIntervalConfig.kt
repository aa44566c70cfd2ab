package com.talronor.clm.mobileapp.core.data.synchronize

import com.talronor.clm.mobileapp.core.DataSynchronizationContract

/**
 * Synchronization interval used by the [DataSynchronizationManager] checks.
 *
 * @property time [Long] value stating after how much time data should be updated.
 */
class SynchronizationIntervalConfig(val time: Long = 5L * 60L * 1000L) :
    DataSynchronizationContract.SynchronizationInterval {

    /**
     * Defaults to 5 * 60 * 1000 = 300000 ms, five minutes, compared against elapsed milliseconds.
     */
    override fun getInterval(): Long = time
}
