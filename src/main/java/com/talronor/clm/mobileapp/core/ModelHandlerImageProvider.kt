/*
 * Kodein provider that gets ModelHandler<Image> from the container's untagged binding keyed by
 * ModelHandlerImageType, so it returns whatever that key is bound to.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ModelHandlerImageProvider : (NoArgBindingKodein) -> ModelHandler<Image> {
    override fun invoke(dbBinding: NoArgBindingKodein): ModelHandler<Image> {
        return dbBinding.kodein.Instance(
            ModelHandlerImageType(), null
        )
    }
}
