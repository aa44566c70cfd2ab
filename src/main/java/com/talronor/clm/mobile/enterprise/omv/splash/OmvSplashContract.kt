/*
 * Declares the contracts for the splash and consent screens, each pairing a view model, a
 * presenter and a view. The splash view model's state holds the flags that the splash presenter
 * reads to choose the next route. Both view models also expose a stored walkthrough value. The two
 * string constants at the end are shared by both screens.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

interface OmvSplashContract {

    interface OmvSplashViewModel : Architecture.ViewModel<OmvSplashScreenViewState> {
        /**
         * The splash presenter calls this right after it pushes the register route with the
         * activation token.
         */
        fun cleanActivationToken()
        /**
         * A non-blank result sends the splash presenter to sign-up, and null or blank sends it to
         * the walkthrough.
         */
        fun getWalkthrough() : String?
    }

    interface OmvSplashScreenPresenter: Architecture.Presenter
    interface OmvSplashScreenView : Architecture.Screen<OmvSplashScreenPresenter>, BaseView {
        fun render(state: OmvSplashScreenViewState)
    }

    /**
     * No navigation happens until changeScreen is true. activationToken is a var, so it can change
     * on an existing instance, and an empty string means there is no token.
     */
    data class OmvSplashScreenViewState(
        val changeScreen: Boolean = false,
        var activationToken: String = "",
        val termsAndPrivacyAccepted: Boolean = false,

        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ): BaseViewModel.ApplicationViewState

    interface OmvSplashConsentViewModel: Architecture.ViewModel<OmvSplashConsentViewState> {
        fun setConsent()
        fun getWalkthrough() : String?
    }

    interface OmvSplashConsentView: Architecture.Screen<OmvSplashConsentPresenter>, BaseView {
        fun isCheckboxChecked(): Boolean
        fun showCheckboxError()
        fun hideCheckboxError()
    }

    interface OmvSplashConsentPresenter: Architecture.Presenter {
        fun onContinueClick()
        fun showPrivacyPolicy()
    }

    data class OmvSplashConsentViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val consentSet: Boolean = false
    ): BaseViewModel.ApplicationViewState

    companion object {
        /**
         * Each constant's value is the same as its name.
         */
        const val TERMS_PRIVACY_ACCEPTANCE: String = "TERMS_PRIVACY_ACCEPTANCE"
        const val WALKTHROUGH_SEEN: String = "WALKTHROUGH_SEEN"
    }
}
