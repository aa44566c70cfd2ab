/*
 * Kodein provider that gets ModelHandler<Program> from the container's untagged binding keyed by
 * ModelHandlerProgramType, so it returns whatever that key is bound to.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Program
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ModelHandlerProgramProvider : (NoArgBindingKodein) -> ModelHandler<Program> {
    override fun invoke(dbBinding: NoArgBindingKodein): ModelHandler<Program> {
        return dbBinding.kodein.Instance(
            ModelHandlerProgramType(), null
        )
    }
}
