/*
 * Holds the dashboard state and drives its components and social logins. The state starts from the
 * default DashBoardViewState and is at once copied with the component list taken from the
 * injector. loadComponents runs each component model's tasks, and clear stops them after the base
 * clear. The Google and Facebook logins subscribe to Maybe instances that the injector supplies
 * under the tags googleLogin and facebookLogin. Each outcome is only logged, and each subscription
 * is added to disposables.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.app.Application
import android.util.Log
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.DashboardContract.DashBoardViewState
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class DashboardViewModel(app: Application): BaseViewModel<DashBoardViewState>(app),
        DashboardContract.DashboardViewModel {

    /**
     * Runs before the properties declared below are set, since Kotlin initializes in declaration
     * order; it uses only state and app.
     */
    init {
        state = state.copy(dashboardComponents = app.injector().instance())
    }

    private val facebookLoginCompletable = app.injector().instance<Maybe<Any>>(tag = "facebookLogin")
    private val googleLoginCompletable = app.injector().instance<Maybe<Any>>(tag = "googleLogin")
    private val TAG = "DashboardViewModel"

    /**
     * Every call runs the tasks again; nothing here guards against repeated runs.
     */
    override fun loadComponents() {
        state.dashboardComponents.forEach {
            it.getComponentModel().runTasks()
        }
    }

    override fun getDefaultViewState(): DashBoardViewState = DashBoardViewState()

    /**
     * Each call subscribes anew to the same Maybe. onSuccess fires for a value, onComplete when it
     * ends empty, and onError on failure.
     */
    override fun performGoogleLogin() {
        googleLoginCompletable
                .subscribeBy(
                        onError = { Log.e(TAG, "performGoogleLogin | login error: ${it.message}") },
                        onComplete = { Log.d(TAG, "performGoogleLogin | completed (cancel or success)")},
                        onSuccess = { Log.d(TAG, "performGoogleLogin | google login success") }
                )
                .addTo(disposables)
    }

    override fun performFacebookLogin() {
        facebookLoginCompletable
                .subscribeBy(
                        onError = { Log.e(TAG, "performFacebookLogin | login error: ${it.message}") },
                        onComplete = { Log.d(TAG, "performFacebookLogin | completed (cancel or success)")},
                        onSuccess = { Log.d(TAG, "performFacebookLogin | facebook login success") }
                )
                .addTo(disposables)
    }

    /**
     * Stops every component's tasks after the base class clear.
     */
    override fun clear() {
        super.clear()
        state.dashboardComponents.forEach {
            it.getComponentModel().clearTasks()
        }
    }

}
