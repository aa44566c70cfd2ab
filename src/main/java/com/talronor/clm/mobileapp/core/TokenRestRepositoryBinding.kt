/*
 * Provides TokenRestRepository as a Retrofit-generated implementation of the interface, created
 * from the untagged Retrofit in the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

val TokenRestRepositoryBinding: NoArgBindingKodein.() -> TokenRestRepository = {
    instance<Retrofit>().create(TokenRestRepository::class.java)
}
