/*
 * Retrofit calls that load locations from the backend as Realm objects, either the full list or
 * one by id.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data

import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OmvRestLocationRepository {
    /**
     * Without a leading slash, this path is appended to the base URL's path, and callers that omit
     * the flag send includeAttributes=true.
     */
    @GET("locations")
    fun getLocations(@Query("includeAttributes") withDetails: Boolean = true): Single<List<OmvLocation>>

    @GET("locations/{locationId}")
    fun getLocation(@Path("locationId") locationId: Long): Single<OmvLocation>
}
