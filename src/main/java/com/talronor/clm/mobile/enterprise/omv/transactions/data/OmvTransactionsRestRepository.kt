/*
 * Declares the Retrofit endpoints for the user's transactions, for one transaction's details and
 * for a linked customer's transactions. Each sends the given value as the Authorization header and
 * emits a single result as a Single.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.data

import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface OmvTransactionsRestRepository {

    /**
     * Retrofit leaves out null query values, so by default only orderField=date:DESC is sent. The
     * Response wrapper keeps the headers that the repository reads.
     */
    @GET("me/transactions")
    fun getTransactions(
        @Header("Authorization") authorization: String,
        @Query("firstResult") firstResult: Int? = null,
        @Query("maxResults") maxResults: Int? = null,
        @Query("orderField") orderField: String? = "date:DESC"
    ): Single<Response<List<OmvTransaction>>>

    @GET("me/transactions/{id}")
    fun getTransactionDetails(
        @Header("Authorization") authorization: String,
        @Path("id") transactionId: Long
    ): Single<OmvTransaction>

    /**
     * Only the parsed body comes back, without any headers.
     */
    @GET("me/account/customers/{customerId}/transactions")
    fun getCustomerTransactions(
        @Header("Authorization") token: String,
        @Path("customerId") customerId: Long
    ): Single<List<OmvHouseholdMemberTransaction>>
}
