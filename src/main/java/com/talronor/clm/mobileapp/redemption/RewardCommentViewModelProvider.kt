/*
 * Creates the RewardCommentViewModel for a fragment. The ViewModel is tied to the transaction id
 * stored under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object RewardCommentViewModelProvider : (BindingKodein, Fragment) -> RewardCommentViewModel {

    override fun invoke(factory: BindingKodein, fragment: Fragment): RewardCommentViewModel {
        // If the fragment has no arguments bundle or no such entry, the id is an empty string
        // instead of null.
        val transactionId: String = fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        return fragment.viewModelOf(RewardCommentViewModel::class.java, transactionId)
    }
}
