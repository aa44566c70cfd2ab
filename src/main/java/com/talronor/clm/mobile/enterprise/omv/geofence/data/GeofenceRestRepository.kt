/*
 * Retrofit declaration of a POST to me/geolocation-push that sends a location id with a
 * caller-supplied Authorization header and completes without reading a response body.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.data

import com.talronor.clm.mobile.enterprise.omv.geofence.model.GeofencePushDataContract
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GeofenceRestRepository {

    @POST("me/geolocation-push")
    fun sendGeolocationPush(
        @Header("Authorization") authorization: String,
        @Body body: GeofencePushDataContract.Request.GeofencePushBody
    ) : Completable

}
