/*
 * Declares the HTTP endpoints for household data as a Retrofit interface, where each method maps
 * to one request whose path is relative to the client's base URL and which carries the caller's
 * token in the Authorization header. Reads return a Single with the decoded account, balance,
 * customer or invitation models, while every write returns a Completable that reports only success
 * or failure. Callers must supply the token on every call, since no method here adds it.
 */
package com.talronor.clm.mobile.enterprise.omv.household.data

import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface OmvHouseholdRemoteRepository {
    @GET("me/account/sent-household-invitations")
    fun getSentHousehold(@Header("Authorization") token: String): Single<List<HouseholdInvitationDetailsImpl>>

    @GET("me/account")
    fun getHouseholdAccount(@Header("Authorization") token: String): Single<AccountImpl>

    @GET("me/account/balances")
    fun getHouseholdBalance(@Header("Authorization") token: String): Single<BalanceWrapper>

    @GET("me/account/customers")
    fun getHouseholdCustomers(@Header("Authorization") token: String): Single<List<HouseholdCustomerImpl>>

    @GET("me/account/customers/{id}")
    fun getHouseholdCustomer(@Header("Authorization") token: String, @Path("id") id: Long): Single<HouseholdCustomerImpl>

    @GET("me/account/received-household-invitations")
    fun getReceivedHousehold(@Header("Authorization") token: String): Single<List<HouseholdInvitationDetailsImpl>>

    @PUT("me/account/customers/{id}")
    fun updateHouseholdCustomer(@Header("Authorization") token: String, @Path("id") id: Long, @Body customer: HouseholdDataContract.Request.SendHouseholdCustomer): Completable

    /**
     * The body defaults to a fresh Any instance, so Kotlin callers can leave it out and this POST
     * is still sent with a body.
     */
    @POST("me/sent-household-invitations/{invitationId}/cancel")
    fun cancelSentInvitation(@Header("Authorization") token: String, @Path("invitationId") invitationId: String, @Body body: Any = Any()) : Completable

    @POST("me/received-household-invitations/{invitationId}/accept")
    fun acceptReceivedInvitation(@Header("Authorization") token: String, @Path("invitationId") invitationId: String, @Body body: Any = Any()): Completable

    @POST("me/received-household-invitations/{invitationId}/reject")
    fun rejectReceivedInvitation(@Header("Authorization") token: String, @Path("invitationId") invitationId: String, @Body body: Any = Any()): Completable

    /**
     * Unlike the accept and reject calls, this POST declares no body parameter at all.
     */
    @POST("me/received-household-invitations/{invitationId}")
    fun updateInvitation(@Header("Authorization") token: String, @Path("invitationId") invitationId: String): Completable

    @POST("me/sent-household-invitations")
    fun sentHousehold(@Header("Authorization") token: String, @Body invite: HouseholdDataContract.Request.SendInviteMember): Completable

    /**
     * Targets the same cancel path as cancelSentInvitation but takes the invitation id as a Long,
     * so it is written into the path as a decimal number.
     */
    @POST("me/sent-household-invitations/{invitationId}/cancel")
    fun removeInvitation(@Header("Authorization") token: String, @Path("invitationId") invitationId: Long, @Body body: Any = Any()): Completable

    @POST("me/account/customers/{customerId}/makeOwner")
    fun makeAheadOfFamily(@Header("Authorization") token: String, @Path("customerId") customerId: Long, @Body body: Any = Any()): Completable

    /**
     * Takes the customer's id in the path, while leaveHousehold below sends its DELETE with no id
     * at all.
     */
    @DELETE("me/account/customers/{customerId}")
    fun removeFromFamily(@Header("Authorization") token: String, @Path("customerId") customerId: Long): Completable

    @DELETE("me/account")
    fun leaveHousehold(@Header("Authorization") token: String): Completable
}
