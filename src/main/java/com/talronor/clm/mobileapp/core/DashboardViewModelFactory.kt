/*
 * Kodein factory that takes a Fragment argument and gets a DashboardViewModel for it through
 * viewModelOf.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object DashboardViewModelFactory : (BindingKodein, Fragment) -> DashboardViewModel{
    override fun invoke(bk: BindingKodein, fragment: Fragment): DashboardViewModel {
        // The fragment itself is the owner here, whereas MoreMenuViewModelFactory passes
        // fragment.requireActivity().
        return viewModelOf(fragment, DashboardViewModel::class.java)
    }

}
