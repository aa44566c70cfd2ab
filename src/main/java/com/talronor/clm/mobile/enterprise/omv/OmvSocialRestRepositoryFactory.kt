/*
 * Kodein no-argument provider that pulls the untagged Retrofit instance from the container and
 * asks it for an OmvSocialRestRepository client.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object OmvSocialRestRepositoryFactory: (NoArgBindingKodein) -> OmvSocialRestRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvSocialRestRepository {
        val retrofitBuilder: Retrofit = kodein.kodein.Instance(RetrofitTypeRef(), null)
        // Retrofit.create returns a proxy for the given interface, so OmvSocialRestRepository must
        // be an interface of Retrofit-annotated methods.
        return retrofitBuilder.create(OmvSocialRestRepository::class.java)
    }
}
