package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Local and token repositories are looked up with the given Context as argument. The remote
 * repository is resolved without it.
 */
internal val omvMemberRepositoryFactory: BindingKodein.(Context) -> OmvMemberRepository = { context ->
    OmvMemberRepository(
        localRepository = with(context).instance<Architecture.LocalRepository>(),
        remoteRepository = instance<OmvMemberRemoteRepository>(),
        tokenRepository = with(context).instance<Architecture.TokenRepository>()
    )
}
