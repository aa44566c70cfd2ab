package com.talronor.clm.mobileapp.ocr.data

import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The customer's receipts on the loyalty API: the photo of a new one is uploaded for recognition,
 * and a recognized receipt is accepted, cancelled or sent to a person for review. Each call sends
 * the given Authorization value as it is.
 */
interface OcrRemoteRepository {

    @Multipart
    @POST("me/receipts")
    fun sendReceipt(@Header("Authorization") authorization: String, @Part file: MultipartBody.Part): Completable

    @GET("me/receipts")
    fun updateReceipts(@Header("Authorization") authorization: String): Single<List<Receipt>>

    @GET("me/receipts/{id}")
    fun getReceipt(@Header("Authorization") authorization: String, @Path("id") id: String): Single<Receipt>

    @POST("me/receipts/{id}/accept")
    fun confirmReceipt(@Header("Authorization") authorization: String, @Path("id") id: String): Completable

    @POST("me/receipts/{id}/cancel")
    fun cancelReceipt(@Header("Authorization") authorization: String, @Path("id") id: String): Completable

    @POST("me/receipts/{id}/review")
    fun reviewReceipt(@Header("Authorization") authorization: String, @Path("id") id: String): Completable
}
