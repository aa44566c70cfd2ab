/*
 * Connects the sign-up screen's button streams to analytics and navigation, and turns each
 * view-model state into either a redraw or a move to the guest route. Login and enroll taps log a
 * click event and go straight to the router. The guest tap only asks the view model to enter guest
 * mode, and navigation happens later, when a state with visitAsGuest set reaches
 * onViewStateChanged. Every subscription is added to the inherited disposables, and screen show
 * and hide events are logged on ON_START and ON_STOP.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvSignUpView
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughViewModel
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId.WalkthroughScreen
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class OmvSignUpPresenter(private val view: OmvSignUpView,
                  viewModel: OmvWalkthroughViewModel,
                  private val router: Architecture.Router,
                  val analytics: ClmAnalytics,
                  uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<OmvWalkthroughViewState, OmvWalkthroughViewModel>(viewModel, uiEventHandler),
        OmvWalkthroughContract.OmvSignUpPresenter {

    /**
     * Subscriptions are made at construction, so the view must already expose its button streams
     * when the presenter is created.
     */
    init {
        view.buttonLoginPressed()
                .subscribe {
                    analytics.logButtonClickEvent("${WalkthroughScreen::class.simpleName}.loginButton")
                    routeToLoginScreen()
                }
                .addTo(disposables)

        view.buttonEnrollPressed()
                .subscribe {
                    analytics.logButtonClickEvent("${WalkthroughScreen::class.simpleName}.enrollButton")
                    routeToEnrollScreen()
                }
                .addTo(disposables)

        // The contract's default visitAsGuestPressed is Observable.never(), so on views that do
        // not override it this subscriber never runs.
        view.visitAsGuestPressed()
                .subscribe {
                    analytics.logButtonClickEvent("${WalkthroughScreen::class.simpleName}.visitAsAGuestButton")
                    visitAsGuest()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(WalkthroughScreen::class.simpleName)
    }
    /**
     * A guest state is routed and not rendered, so the view is never drawn with visitAsGuest true;
     * all other states go to render unchanged.
     */
    override fun onViewStateChanged(state: OmvWalkthroughViewState) {
        if(state.visitAsGuest) {
            router.nextScreen(GUEST_ROUTE)
        } else {
            view.render(state)
        }
    }

    private fun routeToLoginScreen() {
        router.nextScreen(LOGIN_ROUTE)
    }

    private fun routeToEnrollScreen() {
        router.nextScreen(REGISTER_ROUTE)
    }

    private fun routeToChangeLanguageScreen() {
        val language = viewModel.getLanguage()
        if (!language.isNullOrEmpty()) {
            router.nextScreen(OmvChangeLanguageRoute)
        } else {
            router.nextScreen(OmvChangeLanguageUnsupportedRoute)
        }
    }

    /**
     * Only changes view-model state; the resulting state, not this call, triggers the navigation
     * to GUEST_ROUTE.
     */
    private fun visitAsGuest() {
        viewModel.visitAsGuest()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(WalkthroughScreen::class.simpleName)
    }
}
