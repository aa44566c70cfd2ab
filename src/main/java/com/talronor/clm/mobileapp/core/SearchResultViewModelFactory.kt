/*
 * Creates or fetches the SearchResultViewModel for a fragment through viewModelOf, seeding it with
 * the SearchQuery stored in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.search.SearchResultViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object SearchResultViewModelFactory : (BindingKodein, Fragment) -> SearchResultViewModel {
    /**
     * The non-null assertion throws when the fragment has no arguments or no SearchQuery under
     * OBJECT_ID, so the fragment must be created with that parcelable.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): SearchResultViewModel =
        fragment.viewModelOf(
            SearchResultViewModel::class.java,
            fragment.arguments?.getParcelable<SearchContract.SearchQuery>(BaseFragment.OBJECT_ID)!!
        )
}
