/*
 * Adapts the location contract to the distance matrix REST interface. It forwards the caller's
 * origins, destinations, key and units unchanged and adds header values from the build config.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import io.reactivex.Single

class OmvDrivingDistanceRepository(
    private val restRepository: OmvGoogleMatrixRepository,
    omvBuildConfig: OmvBuildConfig
) : OmvLocationContract.OmvDrivingDistanceRepository {

    private val applicationId: String = omvBuildConfig.applicationId

    override fun getDrivingDistance(
        orginLocations: String, destinationLocations: String, apiKey: String,
        units: String
    ): Single<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance> {
        // The application id is read once at construction, so every request carries the same
        // header values.
        return restRepository.getDrivingDistance(
            applicationId, applicationId,
            orginLocations, destinationLocations, apiKey, units
        )
    }
}
