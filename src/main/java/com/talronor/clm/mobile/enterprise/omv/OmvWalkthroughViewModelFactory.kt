/*
 * Gets the walkthrough view model for a fragment by handing the fragment and the concrete view
 * model class to viewModelOf.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvWalkthroughViewModelFactory : (BindingKodein, Fragment) -> OmvWalkthroughViewModel {
    override fun invoke(
        factory: BindingKodein,
        fragment: Fragment
    ): OmvWalkthroughViewModel {
        // Requests the concrete class, while the presenter factory looks up the contract type.
        return viewModelOf(fragment, OmvWalkthroughViewModel::class.java)
    }
}
