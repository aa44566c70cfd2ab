/*
 * Retrofit API for the me/balances endpoint, with the token sent as the Authorization header.
 */
package com.talronor.clm.mobileapp.balance.data

import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface BalanceRestRepository {

    @GET("me/balances")
    fun getBalance(@Header("Authorization") token: String): Single<BalanceWrapper>

}
