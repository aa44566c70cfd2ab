/*
 * Exposes the ModelHandler for MobileContent by resolving it from the container.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object  ModelHandlerProvider : (NoArgBindingKodein) -> ModelHandler<MobileContent> {

    override fun invoke(kodein: NoArgBindingKodein): ModelHandler<MobileContent> = with(kodein) {
        // The type argument is inferred from the declared return type, so this resolves
        // ModelHandler<MobileContent>.
        instance()
    }

}
