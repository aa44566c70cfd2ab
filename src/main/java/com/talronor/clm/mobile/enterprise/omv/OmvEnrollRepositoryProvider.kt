/*
 * Assembles the enrollment repository from a local repository and the remote one. Each call
 * resolves both from Kodein again, so whether instances are shared depends on how those types are
 * bound.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvEnrollRepositoryProvider: (NoArgBindingKodein) -> OmvEnrollRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvEnrollRepository {
        return OmvEnrollRepository(
            kodein.instance<Architecture.LocalRepository>(),
            kodein.instance<OmvEnrollRemoteRepository>()
        )
    }
}
