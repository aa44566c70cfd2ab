/*
 * Builds an OfferViewModel for a fragment, passing viewModelOf the adapter index read from the
 * fragment's arguments.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OfferViewModelFactory : (BindingKodein, Fragment) -> OfferViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OfferViewModel {
        CLMFilterPredicate()
        return fragment.arguments!!.let {
            // getInt falls back to 0 when ARG_ADAPTER is absent, while the !! above throws if the
            // fragment has no arguments at all.
            fragment.viewModelOf(OfferViewModel::class.java, it.getInt(BaseFragment.ARG_ADAPTER, 0))
        }
    }
}
