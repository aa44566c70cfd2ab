/*
 * Supplies the stamp details view model for a Fragment, keyed by the Fragment's OBJECT_ID
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvStampDetailsViewModelProvider: (BindingKodein, Fragment) -> OmvStampDetailsViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvStampDetailsViewModel {
        // If the Fragment has no arguments bundle or no OBJECT_ID entry, an empty string is passed
        // in place of the id.
        return fragment.viewModelOf(OmvStampDetailsViewModel::class.java, fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: "")
    }

}
