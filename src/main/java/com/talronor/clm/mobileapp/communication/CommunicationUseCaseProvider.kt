/*
 * Supplies a CommunicationUseCase through a Kodein provider-style binding that needs no argument.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Unlike the Context factory, all four constructor arguments are resolved without an argument, so
 * no context-specific binding is used here.
 */
internal val CommunicationUseCaseProvider: NoArgBindingKodein.() -> CommunicationUseCase
    get() = {
        CommunicationUseCase(
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
