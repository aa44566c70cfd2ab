/*
 * Defines the enroll-consent screen contract: the presenter reads a ConsentMode from the view
 * model and navigates by handing the router a serializable route, while the view state carries
 * only network and sync strings, both empty by default.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll_consent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import java.io.Serializable

interface OmvEnrollConsentContract {
    interface OmvEnrollConsentView : Architecture.Screen<OmvEnrollConsentPresenter>, BaseView
    interface OmvEnrollConsentPresenter : Architecture.Presenter {
        fun getConsentMode(): ConsentMode
        fun goToEnrollment()
    }

    interface OmvEnrollConsentViewModel : Architecture.ViewModel<OmvEnrollConsentViewState> {
        val consentMode: ConsentMode
    }

    enum class ConsentMode {
        CONSENT_ENROLLMENT, CONSENT_LOGIN
    }

    /**
     * Sealed with one object, so any when over these routes has only ENROLL_ROUTE to handle.
     */
    sealed class EnrollConsentRoutes : Serializable {
        object ENROLL_ROUTE : EnrollConsentRoutes()
    }

    data class OmvEnrollConsentViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState
}
