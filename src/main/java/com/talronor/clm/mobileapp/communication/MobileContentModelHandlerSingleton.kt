/*
 * Creates a fresh MobileContentModelHandler on every invocation; whether one instance is shared
 * depends on the binding that registers this object.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.MobileContentModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MobileContentModelHandlerSingleton : (NoArgBindingKodein) -> MobileContentModelHandler {
    override fun invoke(singleton: NoArgBindingKodein): MobileContentModelHandler {
        return MobileContentModelHandler()
    }
}
