/*
 * Returns the "more" view model from the fragment's activity, ignoring Kodein, so fragments in
 * that activity share one instance; requireActivity throws IllegalStateException if the fragment
 * is not attached.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMoreViewModelFactory : (BindingKodein, Fragment) -> OmvMoreViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvMoreViewModel {
        // Scoped to the hosting activity
        return fragment.requireActivity().viewModelOf(OmvMoreViewModel::class.java)
    }
}
