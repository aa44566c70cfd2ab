/*
 * Builds a CommunicationUseCase from a Context when a Kodein factory binding is called, so each
 * context can get its own use case.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The first constructor argument comes from a binding keyed by the given Context; the other three
 * come from no-argument bindings chosen by parameter type. Each call builds a new instance.
 */
internal val CommunicationUseCaseFactory: BindingKodein.(Context) -> CommunicationUseCase
    get() = { context ->
        CommunicationUseCase(
                with(context).instance(),
                instance(),
                instance(),
                instance()
        )
    }
