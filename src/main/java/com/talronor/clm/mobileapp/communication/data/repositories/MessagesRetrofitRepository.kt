/*
 * Declares the message endpoints that Retrofit turns into HTTP calls, each returning an RxJava
 * Single or Completable that emits the parsed body or the request error.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.MessagesCount

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MessagesRetrofitRepository {
    /**
     * statuses is sent as given in a single query parameter, and channel defaults to O when a
     * caller omits it, as MessagesRestRepository does.
     */
    @GET("me/messages")
    fun getMessages(
        @Header("Authorization") authorization: String?,
        @Query(value = "statuses") statuses: String,
        @Query(value = "channel") channel: String = "O",
    ): Single<List<Message>>

    /**
     * code is placed into the URL path, so code 42 requests me/messages/42.
     */
    @GET("me/messages/{code}")
    fun getMessageDetails(
        @Header("Authorization") authorization: String?,
        @Path(value = "code") code: Long
    ): Single<Message>

    /**
     * The request is sent without a body, and the Completable completes on success without reading
     * any response content.
     */
    @Headers("Content-Type: application/json")
    @POST("me/messages/{id}/delete")
    fun deleteMessage(
        @Header("Authorization") authorization: String?,
        @Path(value = "id") id: Long
    ): Completable

    @Headers("Content-Type: application/json")
    @POST("me/messages/{id}/acknowledge")
    fun acknowledgeMessage(
        @Header("Authorization") authorization: String?,
        @Path(value = "id") id: Long
    ): Completable

    @GET("me/messages-count")
    fun getMessagesCount(
        @Header("Authorization") authorization: String,
        @Query(value = "status") status: String
    ): Single<MessagesCount>
}
