/*
 * Declares the Retrofit endpoints for recognition schemas and for a member's tiers, each answering
 * with a single RxJava response.
 */
package com.talronor.clm.mobileapp.member.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface TierRestRepository {

    /**
     * Retrofit leaves out a header whose value is null, so a null program id sends no
     * X-CLM-Program-Id.
     */
    @GET("recognition-schemas")
    fun getRecognitionSchemas(@Header("X-CLM-Program-Id") program: String?): Single<List<RecognitionSchema>>

    @GET("recognition-schemas/{schemaCode}")
    fun getRecognitionSchemaDetail(
        @Path("schemaCode") schemaCode: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<RecognitionSchemaDetail>

    /**
     * Each result arrives wrapped; TierRepository unwraps the tier from every element.
     */
    @GET("me/recognition-schemas/{schemaCode}/tiers")
    fun getCustomerTiers(
        @Header("Authorization") authorization: String,
        @Path("schemaCode") schemaCode: String
    ): Single<List<RecognitionTierWrapper>>

}
