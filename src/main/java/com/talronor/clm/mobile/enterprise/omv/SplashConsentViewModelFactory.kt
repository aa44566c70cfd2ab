/*
 * Kodein factory that returns the splash-consent view model for a fragment through viewModelOf.
 * Unlike the enroll-consent factory, it passes no extra argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object SplashConsentViewModelFactory : (BindingKodein, Fragment) -> OmvSplashConsentViewModel {

    override fun invoke(bindingKodein: BindingKodein, fragmentReference: Fragment): OmvSplashConsentViewModel {
        return fragmentReference.viewModelOf(OmvSplashConsentViewModel::class.java)
    }

}
