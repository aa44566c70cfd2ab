/*
 * Drives the splash screen: it logs analytics show and hide events on lifecycle start and stop. On
 * each new view state it renders the state and, once changeScreen is set, picks one route. Consent
 * comes first, then registration with the activation token, then sign-up or the walkthrough. The
 * choice depends on the state, the build flavor from the Kodein injector and the view model's
 * walkthrough value.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class OmvSplashPresenter(
    val view: OmvSplashContract.OmvSplashScreenView,
    val router: Architecture.Router,
    viewModel: OmvSplashContract.OmvSplashViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<OmvSplashContract.OmvSplashScreenViewState, OmvSplashContract.OmvSplashViewModel>
        (viewModel, uiEventHandler),
    OmvSplashContract.OmvSplashScreenPresenter {

    companion object {
        val DELAY = 1000L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.InitialLoadingScreen::class.simpleName)
    }

    /**
     * Runs on ON_STOP despite its name, so each hide event pairs with the show event logged on
     * ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.InitialLoadingScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvSplashContract.OmvSplashScreenViewState) {
        // Rendering comes before routing, so the view gets every state, including the one that
        // triggers navigation.
        view.render(state)
        if (state.changeScreen) {
            // Example: the "omvAt" flavor with terms not accepted goes to consent even if a token
            // is present. Any other flavor never takes this branch.
            if (!state.termsAndPrivacyAccepted && view.context.injector().kodein.instance<OmvBuildConfig>().flavor == "omvAt"){
                router.nextScreen(OmvSplashConsentRoute)
            } else {
                // An empty string means no token, matching the state's default.
                if (state.activationToken.isNotEmpty()) {
                    router.nextScreen(OmvLoginContract.OmvUriRoutes.OmvUriRegisterRoute(state.activationToken))
                    // The token is cleared only after the register route has been pushed with it.
                    viewModel.cleanActivationToken()
                } else {
                    // isNullOrBlank treats null, empty and whitespace-only values alike, and all
                    // of them lead to the walkthrough.
                    if (!viewModel.getWalkthrough().isNullOrBlank()) {
                        router.nextScreen(OmvSignUpRoute)
                    } else {
                        router.nextScreen(OmvSplashWalkthroughRoute)
                    }
                }
            }
        }
    }
}
