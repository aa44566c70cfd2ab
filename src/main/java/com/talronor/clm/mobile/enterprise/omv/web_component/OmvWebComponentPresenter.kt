/*
 * Presenter for a web-content screen whose page is chosen by the route held in the view model. It
 * logs screen-show and screen-hide analytics for that route and keeps the web controller
 * registered with the callbacks handler from ON_CREATE to ON_DESTROY. It also passes every
 * view-state change to the view and turns retry calls into view-model URL requests. It hands web
 * requests to the view model's loginAt. When the success result is an AT login, it navigates to
 * the home route, and it gives every other result to the base handler.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.webkit.WebResourceRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

class OmvWebComponentPresenter(private val view: OmvWebComponentContract.OmvWebComponentScreen, viewModel: OmvWebComponentContract.OmvWebComponentViewModel,
                               private val router: Architecture.Router, private val analytics: ClmAnalytics, uiEventHandler: Architecture.UiEventHandler,
                               private val omvWebController: OmvWebController, val callbacksHandler: Architecture.CLMCallbacksHandler)
    : BasePresenter<OmvWebComponentContract.OmvWebComponentViewState, OmvWebComponentContract.OmvWebComponentViewModel>(viewModel, uiEventHandler),
    OmvWebComponentContract.OmvWebComponentPresenter{
    /**
     * Despite its name this runs on ON_CREATE, the same event as onCreate, and neither handler
     * relies on the other. Each listed route logs the simple name of its analytics class, so TERMS
     * logs "TermsScreen". Any other route falls into else and logs nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart(){
        when(viewModel.route){
            OmvWebComponentContract.WebComponentRoutes.POLICY -> analytics.logScreenShowEvent(ClmAnalyticsItemId.PolicyScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.TERMS -> analytics.logScreenShowEvent(ClmAnalyticsItemId.TermsScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.QA -> analytics.logScreenShowEvent(ClmAnalyticsItemId.QAScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.PARTNERS -> analytics.logScreenShowEvent(ClmAnalyticsItemId.PartnersScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.FEEDBACK -> analytics.logScreenShowEvent(ClmAnalyticsItemId.FeedbackScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.CONSENT -> analytics.logScreenShowEvent(ClmAnalyticsItemId.ConsentScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.AT_LOGIN -> analytics.logScreenShowEvent(ClmAnalyticsItemId.ATLoginScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.AT_ENROLLMENT -> analytics.logScreenShowEvent(ClmAnalyticsItemId.ATEnrollmentScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.DATA_PROTECTION -> analytics.logScreenShowEvent(ClmAnalyticsItemId.DataProtectionScreen::class.simpleName)
            else -> {}
        }
    }



    /**
     * Registration here is paired with removeCallback in onDestroy, so the controller receives
     * callbacks only while this presenter's lifecycle is between create and destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        callbacksHandler.addCallback(omvWebController)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Same route-to-class mapping as onStart, so every route that logged a show event logs the
        // matching hide event, and unlisted routes log neither.
        when(viewModel.route){
            OmvWebComponentContract.WebComponentRoutes.POLICY -> analytics.logScreenHideEvent(ClmAnalyticsItemId.PolicyScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.TERMS -> analytics.logScreenHideEvent(ClmAnalyticsItemId.TermsScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.QA -> analytics.logScreenHideEvent(ClmAnalyticsItemId.QAScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.PARTNERS -> analytics.logScreenHideEvent(ClmAnalyticsItemId.PartnersScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.FEEDBACK -> analytics.logScreenHideEvent(ClmAnalyticsItemId.FeedbackScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.CONSENT -> analytics.logScreenHideEvent(ClmAnalyticsItemId.ConsentScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.AT_LOGIN -> analytics.logScreenHideEvent(ClmAnalyticsItemId.ATLoginScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.AT_ENROLLMENT -> analytics.logScreenHideEvent(ClmAnalyticsItemId.ATEnrollmentScreen::class.simpleName)
            OmvWebComponentContract.WebComponentRoutes.DATA_PROTECTION -> analytics.logScreenHideEvent(ClmAnalyticsItemId.DataProtectionScreen::class.simpleName)
            else -> {}
        }
        // Unregistered after the hide event, so the controller stays registered no longer than the
        // screen it serves.
        callbacksHandler.removeCallback(omvWebController)
    }

    /**
     * Returns the same instance that is added to and removed from callbacksHandler, so the view
     * and the callbacks share one controller.
     */
    override val webController: OmvWebController
        get() = omvWebController

    override fun onViewStateChanged(state: OmvWebComponentContract.OmvWebComponentViewState) {

        // The whole state is handed on every change; the view decides what to redraw.
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only an AtLoginSuccessResult moves to the home route; any other result keeps the base
        // presenter's handling.
        when(successResult) {
            is OmvWebComponentContract.AtLoginSuccessResult -> router.nextScreen(OmvWebComponentContract.OmvWebComponentRoute.OmvHomeRoute)
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * Each retry method re-runs one view-model URL request and takes no arguments.
     */
    override fun retryUpdateTermsUrl() {
        viewModel.getTermsUrl()
    }

    override fun retryUpdatePrivacyPolicyUrl() {
        viewModel.getPrivacyPolicyUrl()
    }

    override fun retryUpdateQAUrl() {
        viewModel.getQAUrl()
    }

    override fun retryPartnersUrl() {
        viewModel.getPartnersUrl()
    }

    override fun retryUpdateFeedbackUrl() {
        viewModel.getFeedbackUrl()
    }

    override fun retryConsentUrl() {
        viewModel.getConsentUrl()
    }


    /**
     * The web view's request goes straight to loginAt. A success reported as AtLoginSuccessResult
     * is then routed to home in handleSuccessEvent.
     */
    override fun sendRequest(request: WebResourceRequest) {
        viewModel.loginAt(request)
    }
}
