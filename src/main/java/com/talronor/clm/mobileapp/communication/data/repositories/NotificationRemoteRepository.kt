/*
 * Declares the Retrofit calls for updating the user's notification token and for reporting a
 * clicked notification action, both sending an Authorization header and a serialized request body.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.core.data.model.ActionModel

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST

internal interface NotificationRemoteRepository {
    @PATCH("me")
    fun updateNotificationToken(
        @Header("Authorization")
        authorization: String,
        @Body
        notificationTokenBody: NotificationTokenBody
    ): Completable

    /**
     * The response body is emitted through the Observable as an untyped value.
     */
    @POST("clickAction")
    fun clickAction(
        @Header("Authorization")
        authorization: String,
        @Body
        model: ActionModel
    ): Observable<Any>
}
