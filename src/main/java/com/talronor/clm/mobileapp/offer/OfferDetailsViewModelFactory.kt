/*
 * Builds the offer details view model for a fragment from the pair stored in its arguments under
 * BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.offer.presentation.OfferDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OfferDetailsViewModelFactory : (BindingKodein, Fragment) -> OfferDetailsViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OfferDetailsViewModel = fragment.arguments.let {
        // Without arguments, the cast of null to a non-null Pair throws; the pair's own members
        // may still be null.
        fragment.viewModelOf(OfferDetailsViewModel::class.java, it?.getSerializable(BaseFragment.OBJECT_ID) as Pair<String?, Long?>)
    }
}
