package com.talronor.clm.mobileapp.core.presentation.image.data

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit endpoint that serves the customer's image files by id, read through Glide's
 * [com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageLoader].
 */
interface ImageRepositoryContract {

    /**
     * Retrofit leaves out the Authorization header when the token is null.
     */
    @GET("me/files/{imageId}")
    fun getImage(@Header("Authorization") token: String?, @Path("imageId") imageId: String): Single<ResponseBody>
}
