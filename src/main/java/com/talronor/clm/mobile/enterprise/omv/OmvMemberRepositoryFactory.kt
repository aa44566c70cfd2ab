/*
 * Gives two ways to build an OmvMemberRepository from the local, remote and token repositories: a
 * no-arg factory that resolves all three by type reference, and a Context-taking lambda that
 * passes the context to the local and token lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRemoteRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvMemberRepositoryFactory : (NoArgBindingKodein) -> OmvMemberRepository {
    override fun invoke(provider: NoArgBindingKodein): OmvMemberRepository {
        // The arguments are positional and must keep the order local, remote, token.
        return OmvMemberRepository(
            provider.kodein.Instance(type = OmvLocalRepositoryTypeReference()),
            provider.kodein.Instance(type = OmvMemberRemoteRepositoryTypeReference()),
            provider.kodein.Instance(type = OmvTokenRepositoryTypeReference())
        )
    }
}

/**
 * Needs LocalRepository and TokenRepository to be bound as factories that take a Context, while
 * the remote repository is still fetched without an argument.
 */
internal val omvMemberRepositoryFactory: BindingKodein.(Context) -> OmvMemberRepository = { context ->
    OmvMemberRepository(
        localRepository = with(context).instance<Architecture.LocalRepository>(),
        remoteRepository = instance<OmvMemberRemoteRepository>(),
        tokenRepository = with(context).instance<Architecture.TokenRepository>()
    )
}
