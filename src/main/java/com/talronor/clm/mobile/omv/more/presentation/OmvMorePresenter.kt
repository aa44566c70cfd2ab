/*
 * Presents the "more" screen by forwarding view state to the view and turning user actions into
 * router routes. On start it first renders the current state and then asks the view model to
 * refresh messages and the promo code. A logout request only goes to the view model; navigation to
 * the logout route follows once the resulting state reports logouted.
 */
package com.talronor.clm.mobile.omv.more.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMorePresenter(
        private val view: OmvMoreContract.OmvMoreView,
        viewModel: OmvMoreContract.OmvMoreViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvMoreContract.OmvMoreViewState, OmvMoreContract.OmvMoreViewModel>(viewModel, uiEventHandler), OmvMoreContract.OmvMorePresenter{

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // The stored state is rendered before the refreshes start, so the screen is not blank
        // while messages and the promo code are updated.
        view.render(viewModel.state)
        viewModel.updateMessages()
        viewModel.updatePromoCode()
    }

    override fun onViewStateChanged(state: OmvMoreContract.OmvMoreViewState) {
        // When a state is logouted, it goes to the router instead of the view and is never
        // rendered.
        if(state.logouted) router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvMoreLogoutRoute) else view.render(state)
    }

    override fun goToPartners() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvPartnersRoute)
    }

    override fun goToMessageBoard() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvMessageBoardRoute)
    }

    override fun goToBasket() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvBasketRoute)
    }

    override fun goToSpecialPromo() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvSpecialPromoRoute)
    }

    override fun goToQRCodeGenerator() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvQRCodeGeneratorRoute)
    }

    override fun goToLoginScreen() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvMoreLoginRoute)
    }

    override fun goToRegisterScreen() {
        router.nextScreen(OmvMoreContract.OmvMoreRoutes.OmvMoreRegisterRoute)
    }

    override fun onLogoutClick() {
        // This method does not navigate; the logout route is triggered from onViewStateChanged
        // when the view model publishes the logouted state.
        viewModel.logout()
    }
}
