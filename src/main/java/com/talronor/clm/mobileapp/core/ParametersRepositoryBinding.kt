/*
 * Builds a ParametersRepository from four container instances, each resolved by the constructor
 * parameter type Kotlin infers at that position.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

val ParametersRepositoryBinding: NoArgBindingKodein.() -> ParametersRepository = {
    ParametersRepository(
        instance(),
        instance(),
        instance(),
        instance()
    )
}
