/*
 * Drives the enroll-consent screen by answering the consent-mode query straight from the view
 * model and sending the router to the enroll route when goToEnrollment is called; it holds no
 * state beyond its injected collaborators.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll_consent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvEnrollConsentPresenter(
    private val view: OmvEnrollConsentContract.OmvEnrollConsentView,
    viewModel: OmvEnrollConsentContract.OmvEnrollConsentViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvEnrollConsentContract.OmvEnrollConsentViewState, OmvEnrollConsentContract.OmvEnrollConsentViewModel>(viewModel, uiEventHandler),
    OmvEnrollConsentContract.OmvEnrollConsentPresenter {
    override fun getConsentMode(): OmvEnrollConsentContract.ConsentMode = viewModel.consentMode


    /**
     * Passes ENROLL_ROUTE whatever the consent mode, so CONSENT_LOGIN and CONSENT_ENROLLMENT lead
     * to the same next screen.
     */
    override fun goToEnrollment() {
        router.nextScreen(OmvEnrollConsentContract.EnrollConsentRoutes.ENROLL_ROUTE)
    }
}
