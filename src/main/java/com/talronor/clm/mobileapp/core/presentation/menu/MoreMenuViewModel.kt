/*
 * Keeps the view state for the More menu screen and starts the social login and enroll flows from
 * it. On creation it loads the menu parameters and puts the injected header component controller
 * into the state. Each flow is an injected Rx source that is subscribed here. Results either
 * update the state through copy-and-set or go to the view as events through postEvent. The menu
 * parameter subscription is held apart from the inherited disposables so that it can be replaced
 * on refresh and disposed in clear.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.app.Application
import android.util.Log
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.core.presentation.ViewModelMaybeObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class MoreMenuViewModel(app: Application) : BaseViewModel<MenuContract.MenuMoreViewState>(app),
    MenuContract.MoreMenuViewModel {
    private val TAG = "MoreMenuViewModel"

    private val menuParameterSource: MenuContract.MenuParameterSource = app.injector().instance()
    private val facebookLoginCompletable: Maybe<Any> = app.injector().instance("facebookLogin")
    private val facebookEnrollUseCase: Maybe<SocialResultContract.SocialEnrollResult> =
        app.injector().instance("facebookEnroll")
    private val googleLoginCompletable: Maybe<Any> = app.injector().instance("googleLogin")

    /**
     * Held outside the inherited disposables so that a refresh cancels only this load, which is
     * why clear disposes it on its own.
     */
    private var menuParametersDisposable: Disposable? = null

    init {
        refreshMenuParameters()

        // The header controller is looked up by the MORE_MENU_HEADER tag and is set into the state
        // once, here.
        val dashboardComponentController = app.injector()
            .instance<DashboardComponentContract.DashboardComponentController>(MenuContract.MORE_MENU_HEADER)
        setState(getState().copy(headerMoreMenu = dashboardComponentController))
    }

    override fun clear() {
        super.clear()
        menuParametersDisposable?.dispose()
    }

    override fun refreshMenuParameters() {
        // The pending load is cancelled first, so an older, slower result can't overwrite newer
        // parameters in the state.
        menuParametersDisposable?.dispose()
        menuParametersDisposable = menuParameterSource
            .getMenuParameters()
            .subscribeWith(ViewModelSingleObserver(this) {
                setState(getState().copy(menuParameters = it))
            })
    }

    override fun performGoogleLogin() {
        // This flow only logs its outcome: unlike the Facebook flows, it posts no event and leaves
        // the state unchanged.
        googleLoginCompletable
            .subscribeBy(
                onError = { Log.e(TAG, "performGoogleLogin | login error: ${it.message}") },
                onComplete = { Log.d(TAG, "performGoogleLogin | completed (cancel or success)") },
                onSuccess = { Log.d(TAG, "performGoogleLogin | google login success") }
            )
            .addTo(disposables)
    }

    override fun performFacebookLogin() {
        facebookLoginCompletable
            .subscribeWith(ViewModelMaybeObserver(this) {
                postEvent(SocialResultContract.SocialLoginResult.SocialLoginSuccess)
            })
            .addTo(disposables)
    }

    override fun performFacebookEnroll() {
        facebookEnrollUseCase
            .subscribeWith(ViewModelMaybeObserver(this) {
                Log.d(TAG, "performFacebookEnroll | facebook enroll success: $it")
                // Other enroll results are only logged, and just the incomplete-data result
                // reaches the view as an event.
                if (it is SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData) {
                    postEvent(it)
                }
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState(): MenuContract.MenuMoreViewState = MenuContract.MenuMoreViewState()
}
