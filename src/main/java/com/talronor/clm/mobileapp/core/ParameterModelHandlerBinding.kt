/*
 * Kodein provider that returns a new ParameterModelHandler on each call; the handler needs no
 * dependencies, so the binding context goes unused.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.ParameterModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ParameterModelHandlerBinding : (NoArgBindingKodein) -> ParameterModelHandler {
    override fun invoke(dbBinding: NoArgBindingKodein): ParameterModelHandler {
        return ParameterModelHandler()
    }
}
