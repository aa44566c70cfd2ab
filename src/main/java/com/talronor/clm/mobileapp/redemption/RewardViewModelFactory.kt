/*
 * Supplies the reward view model, looked up through the fragment's hosting activity.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object RewardViewModelFactory : (BindingKodein, Fragment) -> RewardViewModel {
    override operator fun invoke(factory: BindingKodein, fragment: Fragment): RewardViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only after attachment.
        return fragment.requireActivity().viewModelOf(RewardViewModel::class.java)
    }
}
