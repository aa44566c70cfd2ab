/*
 * Declares the Retrofit endpoints for partners and partner attributes, each giving the response as
 * one Single list of realm model objects.
 */
package com.talronor.clm.mobile.enterprise.omv.partner.data

import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartner
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartnerAttribute
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface OmvRestPartnerRepository {

    /**
     * Calling getPartners() with no argument sends includeAttributes=true.
     */
    @GET("partners")
    fun getPartners(@Query("includeAttributes") withDetails: Boolean = true): Single<List<OmvPartner>>

    @GET("partner-attributes")
    fun getPartnerAttributes(): Single<List<OmvPartnerAttribute>>
}
