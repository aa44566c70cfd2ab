/*
 * Declares the dashboard's view, presenter and view model contracts, its view state and the routes
 * it hands on. The view renders a DashBoardViewState and reports login and register presses as
 * Observables. The presenter receives the bottom-sheet state with each login choice, so one
 * handler serves both login and register. The view model loads the components and runs the social
 * logins.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardComponentController
import io.reactivex.Observable
import java.io.Serializable

interface DashboardContract {

    interface DashboardView : Architecture.Screen<DashboardPresenter>, BaseView {

        /**
         * Which action the bottom sheet's buttons lead to.
         */
        enum class BottomLayoutState {
            LOGIN,
            REGISTER
        }

        fun render(viewState: DashBoardViewState)

        fun hideLoginLayout()

        fun showBottomLayout(state: BottomLayoutState)

        fun setVisibleBottomLayout(visible: Int)

        fun loginPressed(): Observable<Boolean>

        fun registerPressed(): Observable<Boolean>
    }

    interface DashboardPresenter : Architecture.Presenter {
        fun loginByMailClicked(loginRegisterState: DashboardView.BottomLayoutState)

        fun loginByFacebookClicked(loginRegisterState: DashboardView.BottomLayoutState)

        fun loginByGoogleClicked(loginRegisterState: DashboardView.BottomLayoutState)

        fun cancelOnLoginLayoutPressed()
    }

    interface DashboardViewModel : Architecture.ViewModel<DashBoardViewState> {
        fun loadComponents()

        fun performGoogleLogin()

        fun performFacebookLogin()
    }

    /**
     * The components bound for the dashboard, in display order; a leading header component is
     * shown above the list.
     */
    data class DashBoardViewState(
        val dashboardComponents: List<DashboardComponentController> = emptyList()
    )

    /**
     * Routes the dashboard hands to the router's nextScreen.
     */
    companion object {
        /**
         * An object, so a single instance stands for the login route.
         */
        object LOGIN_ROUTE : Serializable

        /**
         * A data class, so two routes compare equal when their form JSON matches. The JSON
         * defaults to null.
         */
        data class REGISTER_ROUTE(val registrationFormJson: String? = null) : Serializable

        object HOME_ROUTE : Serializable
    }
}
