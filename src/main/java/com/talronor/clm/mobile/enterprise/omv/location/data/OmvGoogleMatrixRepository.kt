/*
 * Declares the Retrofit call to the Google distance matrix JSON endpoint as a single-emission Rx
 * stream, with package-identifying headers and query parameters.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OmvGoogleMatrixRepository {

    /**
     * The leading slash makes the path absolute, so it resolves against the base URL's host root.
     */
    @GET("/maps/api/distancematrix/json")
    fun getDrivingDistance(
        @Header("X-Android-Package") applicationId: String,
        @Header("X-Android-Cert") certificate: String,
        @Query("origins") originLocations: String,
        @Query("destinations") destinationLocations: String,
        @Query("key") apiKey: String,
        @Query("units") units: String
    ): Single<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance>
}
