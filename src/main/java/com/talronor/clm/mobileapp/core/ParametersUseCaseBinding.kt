/*
 * Internal Kodein binding that builds a ParametersUseCase from five dependencies looked up in the
 * container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.parameters.ParametersUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Each instance() call infers its type from the matching constructor parameter.
 */
internal val ParametersUseCaseBinding: NoArgBindingKodein.() -> ParametersUseCase = {
    ParametersUseCase(
        instance(),
        instance(),
        instance(),
        instance(),
        instance()
    )
}
