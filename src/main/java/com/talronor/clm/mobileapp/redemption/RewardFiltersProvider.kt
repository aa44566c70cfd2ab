/*
 * Builds a RewardFilters for a no-argument Kodein binding by resolving its five constructor
 * arguments from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardFilters
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardFiltersProvider : (NoArgBindingKodein) -> RewardFilters {
    override fun invoke(factory: NoArgBindingKodein): RewardFilters {

        // Each instance() takes its type from the constructor parameter it fills.
        return RewardFilters(
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance()
        )
    }
}
