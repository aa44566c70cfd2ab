/*
 * Creates or fetches the SearchViewModel for a fragment through viewModelOf, seeding it with the
 * OBJECT_ID string from the fragment's arguments.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.search.SearchViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object SearchViewModelFactory : (BindingKodein, Fragment) -> SearchViewModel {
    /**
     * orEmpty passes an empty string when arguments or the OBJECT_ID entry are missing, so this
     * lookup does not throw there.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): SearchViewModel =
        fragment.viewModelOf(
            SearchViewModel::class.java,
            fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty()
        )
}
