/*
 * Resolves the Retrofit instance through OmvRetrofitTypeReference and lets Retrofit generate the
 * OmvMemberRemoteRepository implementation from its declared API methods.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OmvMemberRemoteRepositoryFactory : (NoArgBindingKodein) -> OmvMemberRemoteRepository {
    override fun invoke(provider: NoArgBindingKodein): OmvMemberRemoteRepository {
        // Retrofit.create accepts only interfaces, so OmvMemberRemoteRepository must stay one.
        return provider.kodein
            .Instance(type = OmvRetrofitTypeReference())
            .create(OmvMemberRemoteRepository::class.java)
    }
}
