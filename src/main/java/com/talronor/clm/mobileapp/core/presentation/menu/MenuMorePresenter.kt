/*
 * Drives the more-menu screen. On start it refreshes the view model and turns the view's login and
 * register presses into a bottom layout choice. The buttons in that layout then route to a screen
 * or start a social login or enrollment. Social results come back through handleSuccessEvent,
 * which picks the next route. Each new view state has its header template built and given this
 * router before the view renders it, and on destroy that template is detached.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.HOME_ROUTE
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.LOGIN_ROUTE
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.REGISTER_ROUTE
import com.talronor.clm.mobileapp.core.DashboardContract.DashboardView
import com.talronor.clm.mobileapp.core.DashboardContract.DashboardView.BottomLayoutState
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.SocialLoginResult.SocialLoginSuccess
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import io.reactivex.rxkotlin.addTo

open class MenuMorePresenter(val view: MenuContract.MenuMoreView,
                             val menuViewModel: MenuContract.MoreMenuViewModel,
                             uiEventHandler: Architecture.UiEventHandler,
                             val router: Architecture.Router) :
    BasePresenter<MenuContract.MenuMoreViewState, MenuContract.MoreMenuViewModel>(menuViewModel, uiEventHandler),
        MenuContract.MenuMorePresenter {

    /**
     * Keeps the press subscriptions from being added again when the lifecycle starts a second
     * time.
     */
    private var pressesSubscribed = false

    /**
     * On each start it refreshes the menu parameters; on the first start only it subscribes to the
     * login and register presses. Subscriptions are added to disposables.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        menuViewModel.refreshMenuParameters()
        if (pressesSubscribed) return
        pressesSubscribed = true
        loginPressed()
        registerPressed()
    }

    /**
     * Only a true emission shows the LOGIN layout, and false is ignored. The subscription is kept
     * in disposables.
     */
    open fun loginPressed() {
        view.loginPressed().subscribe { if (it) view.showBottomLayout(BottomLayoutState.LOGIN) }.addTo(disposables)
    }

    /**
     * Same pattern as loginPressed, but it shows the REGISTER layout.
     */
    open fun registerPressed() {
        view.registerPressed().subscribe { if (it) view.showBottomLayout(BottomLayoutState.REGISTER) }.addTo(disposables)
    }

    /**
     * The layout state picks the route: LOGIN opens LOGIN_ROUTE, and REGISTER opens REGISTER_ROUTE
     * with no form data.
     */
    override fun loginByMailClicked(loginRegisterState: DashboardView.BottomLayoutState) {
        when(loginRegisterState) {
            BottomLayoutState.LOGIN -> router.nextScreen(LOGIN_ROUTE)
            BottomLayoutState.REGISTER -> router.nextScreen(REGISTER_ROUTE())
        }
    }

    /**
     * Facebook, unlike Google below, separates login from enrollment by the layout state.
     */
    override fun loginByFacebookClicked(loginRegisterState: DashboardView.BottomLayoutState) {
        when(loginRegisterState) {
            BottomLayoutState.LOGIN -> menuViewModel.performFacebookLogin()
            BottomLayoutState.REGISTER -> menuViewModel.performFacebookEnroll()
        }
    }

    /**
     * The state is ignored, so Google always performs a login, even from the REGISTER layout.
     */
    override fun loginByGoogleClicked(loginRegisterState: DashboardView.BottomLayoutState) {
        menuViewModel.performGoogleLogin()
    }

    override fun cancelOnLoginLayoutPressed() {
        view.hideLoginLayout()
    }

    /**
     * A social login success goes to HOME_ROUTE. An incomplete social enrollment passes the
     * returned registrationFormJson into REGISTER_ROUTE. Every other result falls through to the
     * base handling.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult) {
            is SocialLoginSuccess -> router.nextScreen(HOME_ROUTE)
            is SocialEnrollIncompleteData -> router.nextScreen(REGISTER_ROUTE(successResult.registrationFormJson))
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun onViewStateChanged(state: MenuContract.MenuMoreViewState) {
        // Runs only when the state carries a header template. The template is built and, if its
        // dependency handler accepts a router, handed this presenter's router, all before render
        // so the view receives a prepared header.
        state.headerMoreMenu?.run {
            initBuilder()
            (this.getDependencyHandler() as? DashboardComponentContract.UsesRouter)
                    ?.apply { this.router = this@MenuMorePresenter.router }
        }
        // Rendering happens whether or not a header was present.
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Reads the header from viewModel's current state, so the last template set is the one
        // detached. When there is none, nothing happens.
        val menuHeaderTemplate = viewModel.state.headerMoreMenu
        menuHeaderTemplate?.detachView()
    }


}
