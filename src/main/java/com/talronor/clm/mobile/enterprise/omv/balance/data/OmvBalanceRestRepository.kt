/*
 * Retrofit declaration of the balances GET request, which sends the given string unchanged as the
 * Authorization header.
 */
package com.talronor.clm.mobile.enterprise.omv.balance.data

import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header

interface OmvBalanceRestRepository {
    @GET("me/account/balances")
    fun getBalance(@Header("Authorization") authorization: String): Single<OmvBalanceDataContract.Request.BalancesResponse>
}
