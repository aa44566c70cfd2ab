/*
 * A single observer that is also a Disposable, whose errors are logged through ClmLogger by
 * default.
 */
package com.talronor.clm.mobileapp.core.util

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

interface ClmDisposableSingleObserver<T>: SingleObserver<T>, Disposable {

    override fun onError(e: Throwable) { ClmLogger.log(e.toString()) }
}
