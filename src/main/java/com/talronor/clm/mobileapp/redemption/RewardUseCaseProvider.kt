/*
 * Builds a RewardUseCase for a no-argument Kodein binding by resolving all nine of its constructor
 * arguments from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardUseCaseProvider : (NoArgBindingKodein) -> RewardUseCase {
    override fun invoke(factory: NoArgBindingKodein): RewardUseCase {
        // Each instance() gets its type from the parameter it fills, so all nine types need a
        // binding.
        return RewardUseCase(
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance()
        )
    }
}
