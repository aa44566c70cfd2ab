package com.talronor.clm.mobileapp.media.data

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * The customer's picture on the loyalty API (me/avatar, as the member endpoints name it), sent with
 * the bound Retrofit's base URL and client. The photo comes back as the raw OkHttp response, whose
 * body the caller reads or closes; an unsuccessful answer fails as Retrofit's calls do.
 */
class MediaRemoteRepository(private val retrofit: Retrofit) {

    fun sendAvatar(authorization: String, avatar: MultipartBody.Part): Completable =
        call(authorization, Request.Builder().post(MultipartBody.Builder().setType(MultipartBody.FORM).addPart(avatar).build()))
            .doOnSuccess { it.close() }.ignoreElement()

    fun getAvatar(authorization: String): Single<Response> = call(authorization, Request.Builder().get())

    fun removeAvatar(authorization: String): Completable =
        call(authorization, Request.Builder().delete()).doOnSuccess { it.close() }.ignoreElement()

    private fun call(authorization: String, request: Request.Builder): Single<Response> = Single.fromCallable {
        val url = retrofit.baseUrl().resolve("me/avatar")!!
        val response = retrofit.callFactory().newCall(request.url(url).header("Authorization", authorization).build()).execute()
        if (!response.isSuccessful) throw HttpException(retrofit2.Response.error<Any>(response.body()!!, response))
        response
    }
}
