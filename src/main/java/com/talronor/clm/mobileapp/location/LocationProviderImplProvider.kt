/*
 * Kodein provider that builds a LocationProviderImpl and hands it the ActivityWrapper resolved
 * from the container; a fresh instance is created on every invoke.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.domain.LocationProviderImpl
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LocationProviderImplProvider : (NoArgBindingKodein) -> LocationProviderImpl {
    override fun invoke(bindingKodein: NoArgBindingKodein): LocationProviderImpl = bindingKodein.run {
        LocationProviderImpl(
                activityWrapper = instance()
        )
    }
}
