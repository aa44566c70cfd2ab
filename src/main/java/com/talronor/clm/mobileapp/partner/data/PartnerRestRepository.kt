/*
 * Retrofit interface declaring two partner REST calls, each returning its response as an RxJava
 * Single.
 */
package com.talronor.clm.mobileapp.partner.data

import com.talronor.clm.mobileapp.core.data.model.Attribute

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header

interface PartnerRestRepository {

    @GET("partner-attributes")
    fun getPartnerAttributes(): Single<List<Attribute>>

    /**
     * The token goes in the Authorization header, and a null program leaves out the
     * X-CLM-Program-Id header.
     */
    @GET("partners?includeAttributes=true")
    fun getPartners(@Header("Authorization") authorization: String,
                    @Header("X-CLM-Program-Id") program: String?):
        Single<List<Partner>>


}
