/*
 * Feeds each item of a component's observable stream into its model as the new state, which then
 * renders it; errors are only logged.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableObserver

open class DashboardComponentObserver<T>(val baseDashboardComponent: BaseDashboardComponentModel<T>): DisposableObserver<T>() {
    override fun onComplete() {

    }

    override fun onNext(t: T){
        baseDashboardComponent.onStateChanged(t)
    }

    override fun onError(e: Throwable) {
        ClmLogger.log("Dashboard component error: $e")
    }

}
