/*
 * Declares the views, presenters and view model for the walkthrough and sign-up screens, and the
 * state class they share. Both presenters work against the same view model and state type, while
 * the sign-up presenter adds nothing beyond Architecture.Presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import io.reactivex.Observable

interface OmvWalkthroughContract {

    /**
     * All fields have defaults (empty strings, visitAsGuest false), so a bare
     * OmvWalkthroughViewState() describes a screen with no guest navigation requested.
     */
    data class OmvWalkthroughViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val visitAsGuest: Boolean = false) : BaseViewModel.ApplicationViewState

    interface OmvWalkthroughView : Architecture.Screen<OmvWalkthroughPresenter>, BaseView {

        fun buttonSkipPressed() : Observable<Any>
        fun goToNextStep()
    }

    interface OmvWalkthroughPresenter: Architecture.Presenter {
        fun sendAnalytics(position: Int)
        fun routeToNextStep()
    }

    interface OmvWalkthroughViewModel : Architecture.ViewModel<OmvWalkthroughViewState> {
        fun getLanguage(): String?
        fun getWalkthrough(): String?
        fun setWalkthroughSeen(show: String)
        fun visitAsGuest()
    }

    interface OmvSignUpView : Architecture.Screen<OmvSignUpPresenter>, BaseView {

        fun render(state: OmvWalkthroughViewState)
        fun buttonLoginPressed() : Observable<Any>
        fun buttonEnrollPressed() : Observable<Any>
        /**
         * Has a default so views without a guest button need not implement it; Observable.never()
         * neither emits nor completes.
         */
        fun visitAsGuestPressed() : Observable<Any> {
            return Observable.never()
        }

    }

    interface OmvSignUpPresenter: Architecture.Presenter

}
