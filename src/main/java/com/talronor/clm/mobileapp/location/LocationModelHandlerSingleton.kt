/*
 * Kodein provider that constructs a new LocationModelHandler with no dependencies and does not
 * read the container.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.data.model.LocationModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LocationModelHandlerSingleton : (NoArgBindingKodein) -> LocationModelHandler {
    override fun invoke(bindingKodein: NoArgBindingKodein): LocationModelHandler = LocationModelHandler()
}
