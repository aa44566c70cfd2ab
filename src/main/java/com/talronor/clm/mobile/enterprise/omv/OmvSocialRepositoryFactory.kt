/*
 * Kodein no-argument provider that assembles an OmvSocialRepository from six dependencies resolved
 * out of the container, among them a token repository, two REST-facing repositories and a local
 * repository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvSocialRepositoryFactory: (NoArgBindingKodein) -> OmvSocialRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvSocialRepository {
        // The arguments are positional, so their order must match the OmvSocialRepository
        // constructor. Each is looked up by its type token with a null tag, so only untagged
        // bindings are used, and a missing one fails at build time.
        return OmvSocialRepository(
                kodein.kodein.Instance(OmvSocialRepositoryTokenRepositoryTypeRef(), null),
                kodein.kodein.Instance(OmvSocialRestRepositoryTypeRef(), null),
                kodein.kodein.Instance(OmvEnrollRemoteRepositoryTypeRef(), null),
                kodein.kodein.Instance(TokenRestRepositoryTypeRef(), null),
                kodein.kodein.Instance(SocialRemoteRepositoryTypeRef(), null),
                kodein.kodein.Instance(LocalRepositoryTypeRef(), null)
        )
    }
}
