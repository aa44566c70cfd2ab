/*
 * Kodein provider that returns whatever the container has bound for ModelHandler<Location>; the
 * type argument is written out because the expression-bodied invoke takes its return type from it.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.location.data.model.Location
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ModelHandlerLocationProvider : (NoArgBindingKodein) -> ModelHandler<Location> {
    override fun invoke(bindingKodein: NoArgBindingKodein) = bindingKodein.run { instance<ModelHandler<Location>>() }
}
