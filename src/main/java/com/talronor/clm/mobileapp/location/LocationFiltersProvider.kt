/*
 * Kodein provider that builds a LocationFilters, pulling its context, predicate factory and use
 * case from the container; each invoke constructs a new LocationFilters.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationFilters
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LocationFiltersProvider : (NoArgBindingKodein) -> LocationFilters {
    override fun invoke(bindingKodein: NoArgBindingKodein): LocationFilters = bindingKodein.run {
        LocationFilters(
                context = instance(),
                predicateFactory = instance(),
                useCase = instance())
    }
}
