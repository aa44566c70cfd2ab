package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardPresenter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Builds a RewardPresenter for donations. Its arguments are positional, so their order must match
 * the constructor.
 */
internal object RewardPresenterFactory :
    (BindingKodein, Pair<RewardContract.RewardsView, Fragment>) -> RewardPresenter {

    override fun invoke(
        kodeinContext: BindingKodein,
        dependency: Pair<RewardContract.RewardsView, Fragment>
    ): RewardPresenter =
        RewardPresenter(
            dependency.first,
            kodeinContext.instance(),
            kodeinContext.with(dependency.second).instance(tag = "DONATIONS_TAG"),
            kodeinContext.with<Architecture.CustomView>(dependency.first).instance(),
            kodeinContext.instance(tag = "google"),
            RewardSearchComponentModel.COMPONENT_TAG_DONATIONS
        )
}
