/*
 * Kodein factory that creates the enroll-consent view model for a given fragment and passes it a
 * consent mode taken from that fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentContract
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object EnrollConsentViewModelFactory : (BindingKodein, Fragment) -> OmvEnrollConsentViewModel  {

    override fun invoke(bindingKodein: BindingKodein, fragmentRef: Fragment): OmvEnrollConsentViewModel {
        // If the fragment has no arguments or nothing under OBJECT_ID, the mode falls back to
        // CONSENT_ENROLLMENT. Any stored value is passed on as a Serializable and is not cast.
        val consentMode = fragmentRef.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: OmvEnrollConsentContract.ConsentMode.CONSENT_ENROLLMENT
        return fragmentRef.viewModelOf(OmvEnrollConsentViewModel::class.java, consentMode)
    }

}
