package com.talronor.clm.mobileapp.core

import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

interface ApplicationContract {

    /**
     * App's state describing network and syncing state
     */
    interface ApplicationState {

        /**
         * Enums
         */
        enum class NetworkState { DISCONNECTED, CONNECTED, WIFI }
        enum class SyncState { ERROR_SYNCING, SYNCING, DONE_SYNCING }

        /**
         * Gets [NetworkState] Observable observing NetworkState.CONNECTED by default.
         * @return NetworkState observable
         */
        fun getNetworkState(): Observable<NetworkState> {
            // Default emits CONNECTED once and completes, so implementations that keep this never
            // report network changes.
            return Observable.just(NetworkState.CONNECTED)
        }

        /**
         * Gets [SyncState] Observable observing SyncState.DONE_SYNCING by default.
         * @return SyncState observable
         */
        fun getSyncState(): Observable<SyncState> {
            // Default emits DONE_SYNCING once and completes, so the app behaves as if no sync is
            // ever running.
            return Observable.just(SyncState.DONE_SYNCING)
        }


        /**
         * Transformer handling Observables during synchronization.
         * By default returns the source Observable unchanged.
         *
         * @return Observable transformer
         */
        fun <T> handleOnSyncObservable(): ObservableTransformer<T, T> {
            // The identity transformers below add no waiting, retry or filtering around sync;
            // overriding is the only way to change them.
            return ObservableTransformer { item -> item }
        }

        /**
         * Transformer handling Singles during synchronization.
         * By default returns the source Single unchanged.
         *
         * @return Single transformer
         */
        fun <T> handleOnSyncSingle(): SingleTransformer<T, T> {
            return SingleTransformer { item -> item }
        }

        /**
         * Transformer handling Completables during synchronization.
         * By default returns the source Completable unchanged.
         *
         * @return Completable transformer
         */
        fun handleOnSyncCompletable(): CompletableTransformer {
            return CompletableTransformer { item -> item }
        }
    }
}
