package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OmvMemberRepositoryFactory : (NoArgBindingKodein) -> OmvMemberRepository {
    override fun invoke(provider: NoArgBindingKodein): OmvMemberRepository {
        // Constructor arguments are positional: local, then remote, then token repository. All
        // three bindings must be registered in Kodein.
        return OmvMemberRepository(
            provider.kodein.Instance(type = OmvLocalRepositoryTypeReference()),
            provider.kodein.Instance(type = OmvMemberRemoteRepositoryTypeReference()),
            provider.kodein.Instance(type = OmvTokenRepositoryTypeReference())
        )
    }
}
