/*
 * Kodein factory that gets the FilterViewModel for a given fragment, handing viewModelOf the
 * fragment, the model class and the FilterOptions stored in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.filter.FilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object FilterViewModelFactory : (BindingKodein, Fragment) -> FilterViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): FilterViewModel {
        // The fragment's arguments must hold FilterOptions under BaseFragment.OBJECT_ID; a missing
        // bundle or key gives null, and the cast to a non-null type then throws.
        return viewModelOf(fragment, FilterViewModel::class.java, fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as FilterContract.FilterOptions)
    }
}
