/*
 * Holds the consent screen's view state and reads and writes two local preferences through a
 * parameters use case fetched from the injector. setConsent stores the terms acceptance and, only
 * when the store's callback runs, copies the current state with consentSet true, which the
 * presenter reacts to.
 */
package com.talronor.clm.mobile.enterprise.omv.splash.consent

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class OmvSplashConsentViewModel(app: Application) :
    BaseViewModel<OmvSplashContract.OmvSplashConsentViewState>(app),
    OmvSplashContract.OmvSplashConsentViewModel {

    private val synchronizationUseCase: ParametersContract.ParametersUseCase = injector(app).instance()

    override fun getDefaultViewState(): OmvSplashContract.OmvSplashConsentViewState =
        OmvSplashContract.OmvSplashConsentViewState()

    override fun setConsent() {
        synchronizationUseCase.setLocalPreference("TERMS_PRIVACY_ACCEPTANCE",
            "true"){  setState(getState().copy(consentSet = true)) }
    }

    /**
     * Returns the raw stored value; the presenter treats null or blank as not yet seen.
     */
    override fun getWalkthrough() =
        synchronizationUseCase.getLocalPreference("WALKTHROUGH_SEEN")

}
