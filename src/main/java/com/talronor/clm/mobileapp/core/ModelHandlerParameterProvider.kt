/*
 * Kodein provider that gets ModelHandler<Parameter> from the container's untagged binding keyed by
 * ModelHandlerParameterType, so it returns whatever that key is bound to.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ModelHandlerParameterProvider : (NoArgBindingKodein) -> ModelHandler<Parameter> {
    override fun invoke(dbBinding: NoArgBindingKodein): ModelHandler<Parameter> {
        return dbBinding.kodein.Instance(
            ModelHandlerParameterType(), null
        )
    }
}
