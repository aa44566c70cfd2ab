/*
 * Creates the RewardDetailsViewModel for a fragment from the Serializable stored under
 * BaseFragment.OBJECT_ID in its arguments.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

internal object RewardDetailsViewModelProvider : (BindingKodein, Fragment) -> RewardDetailsViewModel {

    override fun invoke(factory: BindingKodein, fragment: Fragment): RewardDetailsViewModel {
        // If there is no bundle or no entry, this falls back to RewardDetailsArgs with an empty
        // string. A value that is present is passed on as any Serializable, and its class is not
        // checked.
        val args: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
            ?: RewardContract.RewardDetailsArgs("")
        return fragment.viewModelOf(RewardDetailsViewModel::class.java, args)
    }
}
