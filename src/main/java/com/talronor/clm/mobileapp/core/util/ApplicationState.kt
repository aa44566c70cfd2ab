/*
 * Publishes app-wide sync and network state as RxJava streams. Network state maps each
 * ReactiveNetwork connectivity event to DISCONNECTED, WIFI or CONNECTED. Sync state lives in a
 * BehaviorSubject that starts at SYNCING, so each new subscriber first gets the latest state. The
 * three handleOnSync transformers, when composed into sync work, push SYNCING, ERROR_SYNCING or
 * DONE_SYNCING into that subject. They share one counter in the companion object, so the count
 * spans every instance and every stream using them.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.NetworkState
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger

class ApplicationState(
    internal var context: Context
) : ApplicationContract.ApplicationState {

    private val syncSubject: BehaviorSubject<ApplicationContract.ApplicationState.SyncState>
    /**
     * Only a connected state yields WIFI or CONNECTED; states such as CONNECTING or SUSPENDED fall
     * to the else branch and count as DISCONNECTED.
     */
    private fun networkStateOf(connectivity: Connectivity): NetworkState =
        when {
            connectivity.state() == NetworkInfo.State.DISCONNECTED -> NetworkState.DISCONNECTED
            // This Wi-Fi test has to come before the plain CONNECTED branch, otherwise a Wi-Fi
            // connection would report CONNECTED.
            connectivity.state() == NetworkInfo.State.CONNECTED && connectivity.type() == ConnectivityManager.TYPE_WIFI -> NetworkState.WIFI
            connectivity.state() == NetworkInfo.State.CONNECTED -> NetworkState.CONNECTED
            else -> NetworkState.DISCONNECTED
        }

    /**
     * The subject is handed out directly, so a subscriber sees SYNCING until the first transformer
     * changes the state.
     */
    override fun getSyncState(): Observable<ApplicationContract.ApplicationState.SyncState> = syncSubject
    override fun getNetworkState(): Observable<NetworkState> {
            // Each subscriber starts its own connectivity observation on the stored context;
            // nothing is shared or cached between subscribers.
            return ReactiveNetwork.observeNetworkConnectivity(context)
                .map {
                    networkStateOf(it)
                }
        }

    /**
     * Counts running syncs: +1 on subscribe, -1 on error, completion or disposal before either
     * (detached on termination, so a later dispose does not count again). DONE_SYNCING is sent only
     * when the count drops back to 0. For example, with two syncs running, the first to complete
     * leaves the count at 1 and the state at SYNCING.
     */
    override fun handleOnSyncCompletable(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.doOnSubscribe {
                countToSyncing.incrementAndGet()
                syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.SYNCING)
            }.doOnError {
                syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING)
                countToSyncing.decrementAndGet()
            }.doOnComplete {
                countToSyncing.decrementAndGet()
                if (countToSyncing.get() == 0)
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
            }.doOnDispose {
                if (countToSyncing.decrementAndGet() == 0)
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
            }.onTerminateDetach()
        }
    }

    /**
     * Unlike the Completable and Single variants, nothing here runs on disposal, and emitted items
     * leave the state untouched; the count changes only on subscribe, error and completion.
     */
    override fun <T> handleOnSyncObservable(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.doOnSubscribe {
                    countToSyncing.incrementAndGet()
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.SYNCING)
                }.doOnError {
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING)
                    countToSyncing.decrementAndGet()
                }.doOnComplete {
                    countToSyncing.decrementAndGet()
                    if (countToSyncing.get() == 0)
                        syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                }
        }
    }

    /**
     * On success, DONE_SYNCING is sent once, after downstream has received the value, and only
     * when the count has dropped back to 0.
     */
    override fun <T> handleOnSyncSingle(): SingleTransformer<T, T> {
        return SingleTransformer { upstream: Single<T> ->
            upstream.doOnSubscribe {
                    countToSyncing.incrementAndGet()
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.SYNCING)
                }.doOnError {
                    syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING)
                    countToSyncing.decrementAndGet()
                }
                .doAfterSuccess {
                    if (countToSyncing.get() == 0)
                        syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                }
                .doOnSuccess {
                    countToSyncing.decrementAndGet()
                }.doOnDispose {
                    if (countToSyncing.decrementAndGet() == 0)
                        syncSubject.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                }.onTerminateDetach()
        }
    }

    companion object {
        /**
         * Shared by every ApplicationState instance and starts at 0; replacing it would drop the
         * count of syncs already running.
         */
        var countToSyncing: AtomicInteger = AtomicInteger()
    }

    init {
        // The subject's starting value is SYNCING, so before any sync work runs the state already
        // reads SYNCING.
        this.syncSubject = BehaviorSubject.createDefault(ApplicationContract.ApplicationState.SyncState.SYNCING)
    }
}
