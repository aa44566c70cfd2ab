/*
 * Provides the web component remote repository by asking the container for its Retrofit instance
 * and having Retrofit create an implementation of the OmvWebComponentRemoteRepository interface on
 * each call.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.data.OmvWebComponentRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

object OmvWebComponentRemoteRepositoryProvider : (@ParameterName("binding") NoArgBindingKodein) -> OmvWebComponentRemoteRepository {

    override fun invoke(binding: NoArgBindingKodein): OmvWebComponentRemoteRepository {
        return binding.instance<Retrofit>().create(OmvWebComponentRemoteRepository::class.java)
    }
}
