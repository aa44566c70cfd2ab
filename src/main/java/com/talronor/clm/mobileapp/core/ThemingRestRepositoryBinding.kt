/*
 * Kodein binding that has the container's Retrofit instance generate an implementation of the
 * ThemingRestRepository interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

val ThemingRestRepositoryBinding: NoArgBindingKodein.() -> ThemingRestRepository = {
    instance<Retrofit>().create(ThemingRestRepository::class.java)
}
