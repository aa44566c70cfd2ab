/*
 * Exposes the container's ModelHandler<Message> binding through a no-argument provider function.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object MessageModelHandlerProvider : (NoArgBindingKodein) -> ModelHandler<Message> {
    override fun invoke(provider: NoArgBindingKodein): ModelHandler<Message> {
        // The lookup keys on the full generic type ModelHandler<Message>, so a ModelHandler bound
        // for another type will not match.
        return provider.instance<ModelHandler<Message>>()
    }
}
