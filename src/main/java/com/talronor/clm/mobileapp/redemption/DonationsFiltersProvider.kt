/*
 * Builds a DonationsFilters for a no-argument Kodein binding by taking each of its six constructor
 * arguments from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsFilters
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object DonationsFiltersProvider : (NoArgBindingKodein) -> DonationsFilters {
    override fun invoke(factory: NoArgBindingKodein): DonationsFilters {

        // Each instance() gets its type from the parameter it fills, so every parameter type needs
        // a binding.
        return DonationsFilters(
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance(),
            factory.kodein.instance()
        )
    }
}
