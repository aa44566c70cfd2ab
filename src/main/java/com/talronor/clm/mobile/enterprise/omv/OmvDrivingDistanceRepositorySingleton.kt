/*
 * Builds an OmvDrivingDistanceRepository for a Kodein binding. It resolves the Google matrix
 * repository and the build config from the container, using the two type tokens, and each
 * invocation constructs a new repository from them.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvDrivingDistanceRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OmvDrivingDistanceRepositorySingleton :
    (NoArgBindingKodein) -> OmvDrivingDistanceRepository {
    override fun invoke(binding: NoArgBindingKodein): OmvDrivingDistanceRepository =
        with(binding as KodeinAwareBase) {
            OmvDrivingDistanceRepository(
                kodein.Instance(
                    OmvDrivingDistanceRepositoryGoogleMatrixType(),
                    null
                ),
                kodein.Instance(
                    OmvDrivingDistanceRepositoryBuildConfigType(),
                    null
                )
            )
        }
}
