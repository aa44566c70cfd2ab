/*
 * Connects the guest placeholder view to navigation and rendering. On construction it subscribes
 * to the view's login and enroll tap streams, which send the router to the login or register
 * route. Both subscriptions are held in disposables. Each state change is forwarded unchanged to
 * view.render.
 */
package com.talronor.clm.mobileapp.core.presentation.placeholderguest

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class PlaceHolderGuestPresenter(
    val router: Architecture.Router,
    val view: PlaceHolderGuestContract.PlaceHolderGuestView,
    viewModel: PlaceHolderGuestContract.PlaceHolderGuestViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<PlaceHolderGuestContract.PlaceHolderGuestViewState, PlaceHolderGuestContract.PlaceHolderGuestViewModel>(
    viewModel, uiEventHandler
), PlaceHolderGuestContract.PlaceHolderGuestPresenter {

    /**
     * The view must already supply its tap streams when the presenter is constructed.
     */
    init {
        view.loginPressedButton().subscribe {
            router.nextScreen(DashboardContract.Companion.LOGIN_ROUTE)
        }.addTo(disposables)

        view.enrollPressedButton().subscribe {
            // REGISTER_ROUTE is called, so its route is built on each tap, while LOGIN_ROUTE is
            // read as a property.
            router.nextScreen(DashboardContract.Companion.REGISTER_ROUTE())
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: PlaceHolderGuestContract.PlaceHolderGuestViewState) {
        view.render(state)
    }

}
