/*
 * Handles the dashboard screen. Login and register presses open a bottom layout, whose buttons
 * route to mail login or registration or start social login on the view model. Each new view state
 * wires the router into its components before rendering. Press streams are subscribed on the first
 * lifecycle start, and components are detached on destroy.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.LOGIN_ROUTE
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.REGISTER_ROUTE
import com.talronor.clm.mobileapp.core.DashboardContract.DashboardView.BottomLayoutState.LOGIN
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

open class DashboardPresenter(
    val view: DashboardContract.DashboardView,
    viewModel: DashboardContract.DashboardViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<DashboardContract.DashBoardViewState, DashboardContract.DashboardViewModel>
    (viewModel, uiEventHandler), DashboardContract.DashboardPresenter {

    /**
     * Only LOGIN and REGISTER navigate; any other layout state does nothing.
     */
    override fun loginByMailClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState) {
        if (loginRegisterState == LOGIN){
            router.nextScreen(LOGIN_ROUTE)
        } else if (loginRegisterState == DashboardContract.DashboardView.BottomLayoutState.REGISTER){
            router.nextScreen(REGISTER_ROUTE())
        }
    }

    /**
     * The layout state is not used here, so social login runs the same way for login and for
     * register.
     */
    override fun loginByFacebookClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState) {
        viewModel.performFacebookLogin()
    }

    override fun loginByGoogleClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState) {
        viewModel.performGoogleLogin()
    }

    override fun cancelOnLoginLayoutPressed() {
        view.hideLoginLayout()
    }

    override fun onViewStateChanged(state: DashboardContract.DashBoardViewState) {
        state.dashboardComponents.forEach {
            // initBuilder runs first so that the dependency handler exists when the router is
            // injected; components whose handler is null or takes no router are skipped.
            it.initBuilder()
            it.getDependencyHandler()?.apply {
                (this as? DashboardComponentContract.UsesRouter)?.router = router
            }
        }
        view.render(state)
    }

    private var pressesSubscribed = false

    /**
     * Subscriptions are added to the presenter's disposables on the first start only.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        if (pressesSubscribed) return
        pressesSubscribed = true
        loginPressed()
        registerPressed()
    }

    open fun registerPressed() {
        // Only true emissions open the layout, and the subscription is kept in the presenter's
        // disposables.
        view.registerPressed().subscribe {
            if(it) view.showBottomLayout(DashboardContract.DashboardView.BottomLayoutState.REGISTER)
        }.addTo(disposables)
    }

    open fun loginPressed() {
        view.loginPressed().subscribe {
            if(it) view.showBottomLayout(DashboardContract.DashboardView.BottomLayoutState.LOGIN)
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Detaches the components of the latest state; for components built on
        // BaseDashboardComponentController this saves their view state into their models and drops
        // their renderers.
        viewModel.state.dashboardComponents.forEach {
            it.detachView()
        }
    }

}
