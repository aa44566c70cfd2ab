/*
 * Builds an OmvLocationRepository for a Kodein factory binding keyed by Context. The REST
 * repository and PredicateFactory come from plain untagged bindings, while the local and token
 * repositories come from factories fed the same Context. The four lookups follow the constructor
 * order: REST, local, token, predicate factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationRepositoryFactory {
    val factory: BindingKodein.(Context) -> OmvLocationRepository = { context ->
        OmvLocationRepository(
            kodein.Instance(OmvLocationRepositoryFactoryRestRepositoryType(), null) as OmvRestLocationRepository,
            With(OmvLocationRepositoryFactoryContextType1(), context).Instance(
                OmvLocationRepositoryFactoryLocalRepositoryType(),
                null
            ),
            With(OmvLocationRepositoryFactoryContextType2(), context).Instance(
                OmvLocationRepositoryFactoryTokenRepositoryType(),
                null
            ),
            kodein.Instance(OmvLocationRepositoryFactoryPredicateFactoryType(), null)
        )
    }
}
