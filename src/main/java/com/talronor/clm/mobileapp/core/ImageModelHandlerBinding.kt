/*
 * Kodein provider that returns a new ImageModelHandler on each call and ignores the binding
 * context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.ImageModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ImageModelHandlerBinding : (NoArgBindingKodein) -> ImageModelHandler {
    override fun invoke(dbBinding: NoArgBindingKodein): ImageModelHandler {
        return ImageModelHandler()
    }
}
