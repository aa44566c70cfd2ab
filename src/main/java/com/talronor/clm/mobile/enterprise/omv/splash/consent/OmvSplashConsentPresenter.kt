/*
 * Turns the consent screen's input and state into navigation. A continue click either asks the
 * view model to record consent or makes the view show a checkbox error. Once the view model
 * publishes a state with consentSet true, onViewStateChanged routes forward to the walkthrough or
 * to sign-up, depending on the stored walkthrough preference. The privacy link opens the privacy
 * route directly, without touching state.
 */
package com.talronor.clm.mobile.enterprise.omv.splash.consent

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSignUpRoute
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashPrivacyRoute
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashWalkthroughRoute
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvSplashConsentPresenter(
    private val view: OmvSplashContract.OmvSplashConsentView,
    viewModel: OmvSplashContract.OmvSplashConsentViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvSplashContract.OmvSplashConsentViewState,
        OmvSplashContract.OmvSplashConsentViewModel>(viewModel, uiEventHandler),
    OmvSplashContract.OmvSplashConsentPresenter {

    /**
     * Any state whose consentSet is not true leaves navigation alone. In the shown view model,
     * true is set only inside setConsent's callback, so routing happens only after the acceptance
     * has been stored.
     */
    override fun onViewStateChanged(state: OmvSplashContract.OmvSplashConsentViewState) {
        with(state) {
            when (consentSet) {
                // Show the walkthrough only if it has not been seen yet
                true -> when (viewModel.getWalkthrough().isNullOrBlank()){
                    true -> router.nextScreen(OmvSplashWalkthroughRoute)
                    false -> router.nextScreen(OmvSignUpRoute)
                }
                else -> {
                }
            }
        }
    }

    override fun onContinueClick(){
        if(view.isCheckboxChecked()){
            viewModel.setConsent()
        } else {
            view.showCheckboxError()
        }
    }

    override fun showPrivacyPolicy() {
        router.nextScreen(OmvSplashPrivacyRoute)
    }
}
