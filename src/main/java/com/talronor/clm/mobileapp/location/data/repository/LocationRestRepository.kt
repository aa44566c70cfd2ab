/*
 * Retrofit interface for the location endpoints. Each method returns an RxJava Single, and only
 * getLocations sends an Authorization header.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.location.data.model.Location

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface LocationRestRepository {

    /**
     * The id path value is a Long, so this endpoint is always addressed by a numeric id.
     */
    @GET("locations/{id}")
    fun getLocation(
        @Path("id") id: Long,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<Location>

    /**
     * The includeAttributes flag is fixed in the query string, so every list response includes
     * attributes.
     */
    @GET("locations?includeAttributes=true")
    fun getLocations(
        @Header("Authorization") authorization: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<List<Location>>

    @GET("partner-attributes")
    fun getPartnerAttributes() : Single<List<Attribute>>
}
