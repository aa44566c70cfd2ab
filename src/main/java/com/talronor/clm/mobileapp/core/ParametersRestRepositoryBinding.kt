/*
 * Provides ParametersRestRepository as a Retrofit-generated implementation of that interface,
 * created by the untagged Retrofit bound in the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

val ParametersRestRepositoryBinding: NoArgBindingKodein.() -> ParametersRestRepository = {
    instance<Retrofit>().create(ParametersRestRepository::class.java)
}
