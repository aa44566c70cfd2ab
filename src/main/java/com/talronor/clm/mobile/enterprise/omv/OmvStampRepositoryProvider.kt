/*
 * Builds an OmvStampRepository for a no-argument Kodein binding. It resolves the local, REST and
 * token repositories from the container and passes them to the constructor in that order.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvStampRepositoryProvider : (NoArgBindingKodein) -> OmvStampRepository {

    override fun invoke(kodein: NoArgBindingKodein): OmvStampRepository {
        val localRepository = kodein.instance<Architecture.LocalRepository>()
        val restRepository = kodein.instance<OmvStampRestRepository>()
        val tokenRepository = kodein.instance<Architecture.TokenRepository>()

        // No Context is supplied here, unlike in OmvStampRepositoryFactory, so the local and token
        // repositories must have bindings that need no argument.
        return OmvStampRepository(
            localRepository,
            restRepository,
            tokenRepository
        )
    }
}
