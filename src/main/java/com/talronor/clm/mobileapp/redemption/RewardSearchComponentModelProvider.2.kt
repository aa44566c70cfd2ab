package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardSearchComponentModelProvider :
    (NoArgBindingKodein) -> RewardSearchComponentModel {
    override fun invoke(provider: NoArgBindingKodein): RewardSearchComponentModel {
        // Only the first argument names its type explicitly; the next three are inferred from the
        // constructor's parameter types. The last argument is always true.
        return RewardSearchComponentModel(
            @Suppress("RemoveExplicitTypeArguments") provider.instance<RewardContract.RewardUseCase>(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            true
        )
    }
}
