package com.talronor.clm.mobileapp.core

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

interface DataSynchronizationContract {

    /**
     * The checks skip a fetch of type when its last completed fetch is at most interval
     * milliseconds old, unless forced. The default interval is five minutes.
     */
    interface DataSynchronizationManager {
        fun <T2> checkIfNeeded(
            type: Class<T2>,
            forced: Boolean = false,
            interval: Long = 5L * 60L * 1000L
        ): CompletableTransformer

        fun <T1, T2> checkIfNeededObservable(
            type: Class<T1>,
            forced: Boolean = false,
            interval: Long = 5L * 60L * 1000L
        ): ObservableTransformer<T2, T2>

        fun <T1, T2> checkIfNeededSingle(
            type: Class<T1>,
            forced: Boolean = false,
            interval: Long = 5L * 60L * 1000L
        ): SingleTransformer<T2, T2>

        fun clearSyncTimestamps()
    }

    /**
     * How long fetched data stays fresh, in milliseconds.
     */
    interface SynchronizationInterval {
        fun getInterval(): Long
    }
}
