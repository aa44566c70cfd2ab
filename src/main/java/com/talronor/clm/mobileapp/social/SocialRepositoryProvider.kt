/*
 * Builds a SocialRepository from the token, remote and local repositories; the
 * SocialContract.SocialRepository provider binding calls it on every retrieval.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.social.data.SocialRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Object implemented NoArgBinding to create Repository instance
 */
object SocialRepositoryProvider: (NoArgBindingKodein) -> SocialRepository {

    override fun invoke(provider: NoArgBindingKodein): SocialRepository {
        // Cast to KodeinAwareBase for the instance() lookups; another receiver type throws
        // ClassCastException.
        val p = provider as KodeinAwareBase
        return SocialRepository(
                p.instance<Architecture.TokenRepository>(),
                p.instance<SocialRemoteRepository>(),
                p.instance<Architecture.LocalRepository>())

    }

}
