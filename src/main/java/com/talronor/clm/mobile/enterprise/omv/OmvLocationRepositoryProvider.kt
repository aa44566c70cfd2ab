/*
 * Builds an OmvLocationRepository for a no-argument Kodein binding. It pulls the REST, local and
 * token repositories and the PredicateFactory from untagged bindings, in that constructor order.
 * Unlike OmvLocationRepositoryFactory, no Context is passed, so the local and token repositories
 * need argument-free bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvLocationRepositoryProvider {
    val factory: (NoArgBindingKodein) -> OmvLocationRepository =
        {
            OmvLocationRepository(
                it.kodein.Instance(OmvLocationRepositoryProviderRestRepositoryType(), null) as OmvRestLocationRepository,
                it.kodein.Instance(OmvLocationRepositoryProviderLocalRepositoryType(), null),
                it.kodein.Instance(OmvLocationRepositoryProviderTokenRepositoryType(), null),
                it.kodein.Instance(OmvLocationRepositoryProviderPredicateFactoryType(), null)
            )
        }

}
