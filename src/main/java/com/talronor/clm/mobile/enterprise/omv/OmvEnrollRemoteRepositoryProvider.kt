/*
 * Supplies the remote enrollment repository by asking the bound Retrofit instance to generate an
 * implementation of the OmvEnrollRemoteRepository interface, so its HTTP setup comes from that
 * Retrofit binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvEnrollRemoteRepositoryProvider: (NoArgBindingKodein) -> OmvEnrollRemoteRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvEnrollRemoteRepository {
        return kodein.instance<Retrofit>()
            .create(OmvEnrollRemoteRepository::class.java)
    }
}
