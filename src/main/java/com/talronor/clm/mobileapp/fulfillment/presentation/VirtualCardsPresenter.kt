/*
 * Presents the virtual cards screen: it forwards each new view state to the view, opens the
 * request-identifier screen when the add-card button is clicked, and sends the other button
 * actions to the router or the view model. The click stream is subscribed in the constructor, so
 * the view must already have its add button when the presenter is built. Screen brightness is
 * raised on resume and restored on pause, but only if the presenter is registered as a lifecycle
 * observer.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

open class VirtualCardsPresenter(
        val view: FulfillmentContract.VirtualCardsView,
        val router: Architecture.Router,
        viewModel: FulfillmentContract.VirtualCardsViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<FulfillmentContract.VirtualCardsViewState, FulfillmentContract.VirtualCardsViewModel>(viewModel, uiEventHandler), FulfillmentContract.VirtualCardsPresenter {

    /**
     * The subscription starts during construction, so view.addVirtualCardClicks() runs before any
     * other presenter method.
     */
    init {
        virtualCardClick()
    }

    override fun onViewStateChanged(state: FulfillmentContract.VirtualCardsViewState) {
        // The base class handles the state first, and then the view redraws from the same state.
        super.onViewStateChanged(state)
        view.render(state)
    }

    /**
     * These callbacks fire only when the presenter observes a lifecycle, and each one delegates to
     * the view's window handling.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setScreenFullBrightnessOnResume() {
        view.setScreenFullBrightness()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun revertScreenFullBrightnessOnPause() {
        view.revertScreenFullBrightness()
    }

    open fun virtualCardClick() {
        // throttleFirst passes the first click and drops any others for 500 ms, so clicks at 0,
        // 200 and 600 ms give two navigations, at 0 and 600.
        view.addVirtualCardClicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    router.nextScreen(FulfillmentContract.VirtualCardRoute.RequestIdentifierRoute)
                }
                .addTo(disposables)
    }

    override fun backToMenu() {
        router.previousScreen()
    }

    override fun addCardToWallet(identifierNo: String) {
        // The identifier comes from the card shown on the view's pager.
        viewModel.addCardToWallet(identifierNo)
    }

    override fun loginByMailClicked() {
        router.nextScreen(DashboardContract.Companion.LOGIN_ROUTE)
    }

    override fun enrollByMailClicked() {
        router.nextScreen(DashboardContract.Companion.REGISTER_ROUTE())
    }


}
