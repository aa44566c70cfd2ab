/*
 * Connects the root screen to the router. Back presses, refreshes and route intents become
 * previous-screen or next-screen calls, and an expired refresh token in the view state routes to
 * login. As a lifecycle observer, it reports activity destruction to the router on ON_DESTROY.
 * Error and success events are ignored.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import java.io.Serializable

class RootPresenter(
    val router: Architecture.Router,
    viewModel: Architecture.RootViewModel,
    val activityWrapper: ActivityWrapper,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<RootState, Architecture.RootViewModel>(viewModel, uiEventHandler),
    LifecycleObserver, Architecture.RootPresenter {

    override fun onBackPressed() {
        router.previousScreen()
    }

    private var refreshTokenExpiredHandled = false

    override fun onViewStateChanged(state: RootState) {
        // Routes to login once each time this flag becomes set.
        if (state.refreshTokenExpired && !refreshTokenExpiredHandled)
            router.routeToLoginScreen()
        // Storing the latest flag re-arms routing once the flag clears: the sequence true, true,
        // false, true routes twice.
        refreshTokenExpiredHandled = state.refreshTokenExpired
    }

    override fun refreshScreen() {
        router.nextScreen()
    }

    override fun onRouteIntent(action: BaseRouter.RouteAction) {
        // Throws ClassCastException if the action is not Serializable.
        router.nextScreen(action as Serializable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activityWrapper.activity?.let {
            // Reports only a fully destroyed activity, passing along whether a configuration
            // change caused it.
            if (it.isDestroyed)
                router.uiDestroyed(it.isChangingConfigurations)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {

    }

    override fun handleSuccessEvent(successResult: SuccessResult) {

    }
}
