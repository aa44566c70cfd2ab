/*
 * Supplies the search view model for a Fragment by reading its search data from the fragment
 * arguments and passing it to viewModelOf.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationSearchViewModelProvider : (BindingKodein, Fragment) -> OmvLocationSearchViewModel {
	override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvLocationSearchViewModel {
		// If the fragment has no arguments, or nothing is stored under BaseFragment.OBJECT_ID, the
		// elvis falls back to a new default OmvLocationSearchData. The view model therefore never
		// receives null search data.
		val searchData = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
				?: OmvLocationContract.OmvLocationSearchData()
		return fragment.viewModelOf(
				OmvLocationSearchViewModel::class.java,
				searchData
		)
	}
}
