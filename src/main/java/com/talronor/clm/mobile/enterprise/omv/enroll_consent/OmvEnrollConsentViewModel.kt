/*
 * Holds the consent mode given at construction and starts the consent flow with a freshly built
 * default view state.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll_consent

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

internal class OmvEnrollConsentViewModel(app: Application,
                                         override val consentMode: OmvEnrollConsentContract.ConsentMode) :
    BaseViewModel<OmvEnrollConsentContract.OmvEnrollConsentViewState>(app), OmvEnrollConsentContract.OmvEnrollConsentViewModel {
    override fun getDefaultViewState() = OmvEnrollConsentContract.OmvEnrollConsentViewState()
}
