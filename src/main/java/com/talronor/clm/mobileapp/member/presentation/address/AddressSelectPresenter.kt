/*
 * Connects the address selection screen to its view model, router and analytics. The done-button
 * stream is subscribed once at construction; a click logs an event and returns to the previous
 * screen. Add, edit and delete clicks each log an event and push a route, while a plain address
 * click only passes the pick to the view model. Lifecycle start and stop log screen show and hide,
 * and each new view state goes straight to the view.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.AddressContract
import io.reactivex.rxkotlin.addTo

class AddressSelectPresenter(
        private val view: AddressContract.AddressSelectView,
        viewModel: AddressContract.AddressSelectViewModel,
        val router: Architecture.Router,
        uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics) :
        BasePresenter<AddressContract.AddressSelectViewState, AddressContract.AddressSelectViewModel>(
                viewModel, uiEventHandler), AddressContract.AddressSelectPresenter{

    init {
        view.doneClicks()
                .subscribe {
                    // The event id is the item class's simple name plus a suffix, giving
                    // "AddressSelectScreen.doneButton" here.
                    analytics.logButtonClickEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName.plus(".doneButton"))
                    router.previousScreen()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logScreenShowEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName)
    }

    override fun onAddressClicked(address: Address) {
        // No analytics and no navigation on this path; the view model keeps the selection.
        viewModel.selectAddress(address)
    }

    override fun onEditAddressClicked(address: Address) {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName.plus(".editAddressButton"))
        // Edit and delete routes carry only the address id, so the next screen has to find the
        // address by it; the add route below carries no id.
        router.nextScreen(AddressContract.AddressRoute.EditRoute(address.id))
    }

    override fun onDeleteAddressClicked(address: Address) {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName.plus(".deleteAddressButton"))
        router.nextScreen(AddressContract.AddressRoute.DeleteRoute(address.id))
    }

    override fun onAddAddressClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName.plus(".addAddressButton"))
        router.nextScreen(AddressContract.AddressRoute.AddRoute())
    }

    override fun onViewStateChanged(state: AddressContract.AddressSelectViewState) {
        view.render(state)
    }

    /**
     * Runs on ON_STOP, so the hide event pairs with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.AddressSelectScreen::class.simpleName)
    }
}
