/*
 * Assembles an OmvOfferRepository from local, REST and token repositories that Kodein resolves
 * through type references. The no-argument path looks all three up from unscoped bindings. The
 * Context path resolves the local and token repositories scoped to the given Context, while the
 * REST repository stays unscoped.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvOfferRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Kodein provider and factory of OmvOfferRepository; the factory builds one for the Context it is
 * given.
 */
internal object OmvOfferRepositoryFactory : (NoArgBindingKodein) -> OmvOfferRepository, (BindingKodein, Context) -> OmvOfferRepository {

    /**
     * A null tag selects the untagged binding for each type reference. The positional order is
     * local, remote, token.
     */
    override fun invoke(kodein: NoArgBindingKodein): OmvOfferRepository {
        return OmvOfferRepository(
            kodein.kodein.Instance(LocalRepositoryTypeRef(), null),
            kodein.kodein.Instance(OmvRestOfferRepositoryTypeRef(), null),
            kodein.kodein.Instance(TokenRepositoryTypeRef(), null),
        )
    }

    override fun invoke(bindingKodein: BindingKodein, context: Context): OmvOfferRepository = 
        with (bindingKodein) {
            // Each With(..., context) lookup needs a Kodein factory binding that takes the Context
            // type named by its type reference.
            OmvOfferRepository(localRepository = With(OmvOfferRepositoryLocalRepositoryContextType(), context).Instance(OmvOfferRepositoryLocalRepositoryType(), null),
                    remoteRepository = kodein.Instance(OmvOfferRepositoryRestOfferRepositoryType(), null),
                    tokenRepository = With(OmvOfferRepositoryTokenRepositoryContextType(), context).Instance(OmvOfferRepositoryTokenRepositoryType(), null))
        }
}
