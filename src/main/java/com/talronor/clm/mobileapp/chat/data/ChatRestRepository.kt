/*
 * Defines the chat REST API as a Retrofit interface whose calls return RxJava Single or
 * Completable, so each request runs only when subscribed. Most calls send an Authorization header
 * plus x-api-key and Referer headers that default to values from ChatContract. The guest room call
 * and the upload call send no Authorization header, and fetchLocales sends only that header.
 */
package com.talronor.clm.mobileapp.chat.data

import com.talronor.clm.mobileapp.chat.ChatContract
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatRestRepository {

    companion object {
        /**
         * Matches the header name written out in each method's Referer annotation.
         */
        const val RefererHeaderName = "Referer"
    }

    /**
     * With the default langCode the request goes to /chat/locales/customer/en.json.
     */
    @GET("/chat/locales/customer/{langCode}.json")
    fun fetchLocales(@Header("Authorization") authorization: String, @Path("langCode") langCode: String = "en"): Single<ChatLocales>

    /**
     * The path already holds visibility=true, and Retrofit appends the language, e.g.
     * topics?visibility=true&languageSymbol=de.
     */
    @GET("/chat/api/clm/customer/topics?visibility=true")
    fun fetchTopics(@Header("Authorization") authorization: String,
                    @Query("languageSymbol") langCode: String,
                    @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                    @Header("Referer") baseUrl: String = ChatContract.url
    ): Single<List<ChatTopic>>

    @GET("/chat/api/clm/customer/users/me")
    fun getMyUser(@Header("Authorization") authorization: String,
                  @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                  @Header("Referer") baseUrl: String = ChatContract.url
    ): Single<ChatUser>

    /**
     * Shares its POST endpoint with getNewRoom and getNewRoomGuest; this call decodes the reply as
     * a list, so the server must answer it with an array.
     */
    @POST("/chat/api/clm/customer/rooms")
    fun fetchRooms(@Header("Authorization") authorization: String,
                   @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                   @Header("Referer") baseUrl: String = ChatContract.url
    ): Single<List<ChatRoom>>

    /**
     * Sends no body and decodes the reply as a single room.
     */
    @POST("/chat/api/clm/customer/rooms")
    fun getNewRoom(@Header("Authorization") authorization: String,
                   @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                   @Header("Referer") baseUrl: String = ChatContract.url
    ): Single<ChatRoom>

    /**
     * Sends the guest's details as the request body and carries no Authorization header.
     */
    @POST("/chat/api/clm/customer/rooms")
    fun getNewRoomGuest(@Body guestInfo: ChatContract.GuestInfo,
                        @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                        @Header("Referer") baseUrl: String = ChatContract.url): Single<ChatRoom>


    /**
     * The group id travels as the request body; the Completable completes on a 2xx reply and
     * ignores any response content.
     */
    @PUT("/chat/api/clm/customer/rooms/{roomId}/group")
    fun selectTopic(@Header("Authorization") authorization: String,
                    @Path("roomId") roomId: String,
                    @Body groupId: String?,
                    @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                    @Header("Referer") baseUrl: String = ChatContract.url): Completable


    /**
     * Uploads one prepared multipart part, which the caller builds with its form name and file
     * data; only the api key and Referer headers are sent.
     */
    @Multipart
    @POST("/chat/api/clm/customer/rooms/{roomId}/files")
    fun uploadPicture(@Part file: MultipartBody.Part,
                      @Path("roomId") roomId: String,
                      @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                      @Header("Referer") baseUrl: String = ChatContract.url
    ): Completable

    /**
     * Closes the room with the given id; like selectTopic, it yields only completion or an error.
     */
    @PUT("/chat/api/clm/customer/rooms/{roomId}/close")
    fun closeRoom(@Header("Authorization") authorization: String,
                  @Path("roomId") roomId: String,
                  @Header("x-api-key") xApiKey: String = ChatContract.X_API_KEY,
                  @Header("Referer") baseUrl: String = ChatContract.url): Completable
}
