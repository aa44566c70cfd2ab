/*
 * Creates a fresh MessageModelHandler each time it is invoked; any single-instance behaviour comes
 * from the binding that uses this object, not from here.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.MessageModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MessageModelHandlerSingleton : (NoArgBindingKodein) -> MessageModelHandler {
    override fun invoke(singleton: NoArgBindingKodein): MessageModelHandler {
        return MessageModelHandler()
    }
}
