/*
 * Logs failures of a component's completable tasks, putting a configurable prefix before the
 * error; completion needs no action.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableCompletableObserver

open class DashboardComponentCompletableObserver<T>(val baseDashboardComponent: BaseDashboardComponentModel<T>,
                                                    val errorMessage: String = "Dashboard component error:"
): DisposableCompletableObserver(){
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        ClmLogger.log("$errorMessage $e")
    }
}
