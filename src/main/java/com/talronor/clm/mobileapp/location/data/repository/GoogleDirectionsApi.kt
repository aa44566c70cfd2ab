/*
 * Retrofit declaration of a single Directions request whose parsed answer arrives as a Single.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.location.data.model.Directions
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google Directions: the route between two "lat,lng" points.
 */
interface GoogleDirectionsApi {
    /**
     * The API key travels as a query parameter, so it is part of the request URL.
     */
    @GET("directions/json")
    fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("key") apiKey: String
    ): Single<Directions>
}
