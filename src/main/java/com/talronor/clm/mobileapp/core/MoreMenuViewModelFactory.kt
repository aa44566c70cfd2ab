/*
 * Kodein factory that takes a Fragment argument and gets a MoreMenuViewModel through viewModelOf,
 * with the fragment's host activity as the owner.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object MoreMenuViewModelFactory : (BindingKodein, Fragment) -> MoreMenuViewModel {
    override fun invoke(bk: BindingKodein, fragment: Fragment): MoreMenuViewModel {
        // requireActivity() throws IllegalStateException when the fragment is not attached to an
        // activity.
        return viewModelOf(fragment.requireActivity(), MoreMenuViewModel::class.java)
    }

}
