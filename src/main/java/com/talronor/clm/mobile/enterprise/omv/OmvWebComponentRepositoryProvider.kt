/*
 * Assembles the OmvWebComponentRepository from a remote and a local repository, both fetched from
 * the injector.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.data.OmvWebComponentRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.web_component.data.OmvWebComponentRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvWebComponentRepositoryProvider : (NoArgBindingKodein) -> OmvWebComponentRepository {
    /**
     * The declared val types tell instance() which binding to fetch.
     */
    override fun invoke(provider: NoArgBindingKodein): OmvWebComponentRepository {
        // the remote repository is resolved before the local one
        val remoteRepository: OmvWebComponentRemoteRepository = provider.instance()
        val localRepository: Architecture.LocalRepository = provider.instance()
        // The constructor takes the local repository first, which is the reverse of the order in
        // which the two are resolved.
        return OmvWebComponentRepository(
            localRepository,
            remoteRepository
        )
    }
}
