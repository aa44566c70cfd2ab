/*
 * Declares the Retrofit endpoints for recognition data as RxJava Singles. One endpoint lists the
 * recognition schemas and another reads a single schema's detail. A third reads the signed-in
 * customer's tiers for a schema and takes an Authorization header value.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.data

import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface OmvRestTierRepository {

    @GET("b2c/recognition-schemas")
    fun getRecognitionSchemas(): Single<List<OmvTierDataContract.Response.OmvRecognitionSchema>>

    /**
     * The caller passes the whole Authorization value, and schemaCode fills the path segment.
     */
    @GET("b2c/me/recognition-schemas/{schemaCode}/tiers")
    fun getCustomerTiers(@Header(value = "Authorization") authorization: String, @Path("schemaCode") schemaCode: String): Single<List<OmvTierDataContract.Response.RecognitionTierWrapper>>

    @GET("b2c/recognition-schemas/{schemaCode}")
    fun getRecognitionSchemaDetail(@Path("schemaCode") schemaCode: String): Single<OmvTierDataContract.Response.RecognitionSchemaDetail>
}
