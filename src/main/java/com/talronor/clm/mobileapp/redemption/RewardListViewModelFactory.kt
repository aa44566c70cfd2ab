/*
 * Kodein factory that gets a RewardListViewModel from viewModelOf, using the fragment's activity
 * and its OBJECT_ID argument.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object RewardListViewModelFactory : (BindingKodein, Fragment) -> RewardListViewModel {
    /**
     * requireActivity throws when the fragment is detached, and a missing bundle or OBJECT_ID
     * falls back to an empty string.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): RewardListViewModel =
        viewModelOf(fragment.requireActivity(), RewardListViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")

}
