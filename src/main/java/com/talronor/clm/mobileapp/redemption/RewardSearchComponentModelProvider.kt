package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardSearchComponentModelProvider : (NoArgBindingKodein) -> RewardSearchComponentModel {
    override fun invoke(binding: NoArgBindingKodein): RewardSearchComponentModel {
        // The four dependencies are resolved by inferred type. The title bar is always hidden for
        // models built by this provider.
        return RewardSearchComponentModel(
            useCase = with(binding) { instance() }, wishlistUseCase = with(binding) { instance() },
            predicateFactory = with(binding) { instance() },
            parametersRepository = with(binding) { instance() },
            titleBarVisible = false
        )
    }

}
