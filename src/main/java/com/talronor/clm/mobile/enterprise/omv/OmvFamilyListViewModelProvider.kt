/*
 * Supplies the family list view model via viewModelOf on the given fragment, scoping it to that
 * fragment itself rather than to a parent fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvFamilyListViewModelProvider :
    (BindingKodein, Fragment) -> OmvFamilyListViewModel {

    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvFamilyListViewModel =
        fragment.viewModelOf(OmvFamilyListViewModel::class.java)
}
