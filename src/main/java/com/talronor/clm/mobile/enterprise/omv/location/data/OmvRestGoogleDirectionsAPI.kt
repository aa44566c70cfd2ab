/*
 * Retrofit call to the Google Directions web service that yields one parsed route between two
 * points as an RxJava Single.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OmvRestGoogleDirectionsAPI {
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL.
     */
    @GET("/maps/api/directions/json")
    fun getDirections(
            @Header("X-Android-Package") applicationId: String,
            @Header("X-Android-Cert") certificate: String,
            @Query("origin") originLatLng: String,
            @Query("destination") destinationLatLng: String,
            @Query("key") apiKey: String
    ): Single<OmvLocationDataContract.Response.OmvGoogleDirection.OmvDirections>
}
