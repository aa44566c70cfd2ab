/*
 * Kodein provider that returns a new ProgramModelHandler on each call; the handler needs no
 * dependencies, so the binding context goes unused.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.ProgramModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ProgramModelHandlerBinding : (NoArgBindingKodein) -> ProgramModelHandler {
    override fun invoke(dbBinding: NoArgBindingKodein): ProgramModelHandler {
        return ProgramModelHandler()
    }
}
