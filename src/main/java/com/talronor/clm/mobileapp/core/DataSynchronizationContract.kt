package com.talronor.clm.mobileapp.core

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

interface DataSynchronizationContract {

    /**
     * Skips a fetch of a data type whose last update is more recent than the interval, unless
     * forced.
     */
    interface DataSynchronizationManager {
        fun <T2> checkIfNeeded(
            type: Class<T2>,
            forced: Boolean = false,
            interval: Long = DEFAULT_INTERVAL
        ): CompletableTransformer

        fun <T1, T2> checkIfNeededObservable(
            type: Class<T1>,
            forced: Boolean = false,
            interval: Long = DEFAULT_INTERVAL
        ): ObservableTransformer<T2, T2>

        fun <T1, T2> checkIfNeededSingle(
            type: Class<T1>,
            forced: Boolean = false,
            interval: Long = DEFAULT_INTERVAL
        ): SingleTransformer<T2, T2>

        fun clearSyncTimestamps()
    }

    interface SynchronizationInterval {
        /**
         * Milliseconds after which the data is fetched again.
         */
        fun getInterval(): Long
    }

    companion object {
        /**
         * Five minutes, as SynchronizationIntervalConfig's default.
         */
        const val DEFAULT_INTERVAL = 5L * 60L * 1000L
    }
}
