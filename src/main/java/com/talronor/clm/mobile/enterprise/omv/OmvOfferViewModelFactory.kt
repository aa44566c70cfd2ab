/*
 * Supplies the offer list view model, obtained against the fragment's host activity rather than
 * against the fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvOfferViewModelFactory : (BindingKodein, Fragment) -> OmvOfferViewModel {
    override fun invoke(bindingKodein: BindingKodein, params: Fragment): OmvOfferViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return viewModelOf(params.requireActivity(), OmvOfferViewModel::class.java)
    }
}
