package com.talronor.clm.mobileapp.core

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds (work hops between Rx's io threads and the main
 * thread), for at most [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits for a Completable that works on the main thread, running the main looper meanwhile. */
fun Completable.awaitOnMain() {
    val observer = test()
    idleUntil { observer.isTerminated }
    observer.assertComplete()
}

/** Waits for a Single that works on the main thread, running the main looper meanwhile. */
fun <T> Single<T>.awaitOnMain(): T {
    val observer = test()
    idleUntil { observer.isTerminated }
    return observer.assertComplete().values().single()
}
