/*
 * Declares, for Retrofit, the household account endpoints under b2c/me. They read the account, its
 * customers, its balances and the sent or received invitations, and they change invitations and
 * membership. Every method takes the Authorization header value from the caller, so building that
 * value, token prefix included, is the caller's job. Reads return a Single of the realm model
 * types or BalanceWrapper. Writes return a Completable, which only signals success or error and
 * yields no body.
 */
package com.talronor.clm.mobileapp.household.data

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

interface HouseholdRemoteRepository {

    @GET("b2c/me/account/received-household-invitations")
    fun getReceivedHousehold(
        @Header("Authorization")
        authHeader : String
    ) : Single<List<HouseholdInvitationDetailsImpl>>

    /**
     * Posts to the invitation itself with no body and no action segment, unlike the accept and
     * reject calls below.
     */
    @POST("b2c/me/received-household-invitations/{invitationId}")
    fun updateInvitation(
        @Header("Authorization")
        authHeader : String,
        @Path("invitationId")
        invitationId : String
    ) : io.reactivex.Completable


    /**
     * The body defaults to a new Any(), so Kotlin callers can leave it out; the reject and both
     * cancel calls follow the same pattern.
     */
    @POST("b2c/me/received-household-invitations/{invitationId}/accept")
    fun acceptReceivedInvitation(
        @Header("Authorization")
        authHeader: String,
        @Path("invitationId")
        invitationId: String,
        @Body
        body : Any = Any() ):io.reactivex.Completable


    @POST("b2c/me/received-household-invitations/{invitationId}/reject")
    fun rejectReceivedInvitation(
        @Header("Authorization")
        authHeader: String,
        @Path("invitationId")
        invitationId: String,
        @Body
        body : Any = Any() ):io.reactivex.Completable


    /**
     * Uses the same path as removeInvitation, but this one takes the invitation ID as a String.
     */
    @POST("b2c/me/sent-household-invitations/{invitationId}/cancel")
    fun cancelSentInvitation(
        @Header("Authorization")
        authHeader: String,
        @Path("invitationId")
        invitationId: String,
        @Body
        body : Any = Any() ):io.reactivex.Completable

    @GET("b2c/me/account")
    fun getHouseholdAccount(
        @Header("Authorization")
        authHeader: String
    ) : Single<AccountImpl>

    @GET("b2c/me/account/customers")
    fun getHouseholdCustomers(
            @Header("Authorization")
            authHeader: String
    ) : Single<List<HouseholdCustomerImpl>>

    /**
     * Customer IDs are Long here and in the update, makeOwner and delete calls, while
     * received-invitation IDs are Strings.
     */
    @GET("b2c/me/account/customers/{id}")
    fun getHouseholdCustomer(
            @Header("Authorization")
            authHeader: String,
            @Path("id")
            id: Long
    ): Single<HouseholdCustomerImpl>

    /**
     * Sends a SendHouseholdCustomer as the body for the customer with that ID.
     */
    @PUT("b2c/me/account/customers/{id}")
    fun updateHouseholdCustomer(
            @Header("Authorization")
            authHeader: String,
            @Path("id")
            id: Long,
            @Body
            value: HouseholdDataContract.Request.SendHouseholdCustomer
    ): Completable

    /**
     * Sends DELETE to the account path itself with no customer ID, unlike removeFromFamily.
     */
    @DELETE("b2c/me/account")
    fun leaveHousehold(
            @Header("Authorization")
            authHeader: String
    ): Completable

    @GET("b2c/me/account/balances")
    fun getHouseholdBalance(
            @Header("Authorization")
            authHeader: String
    ) : Single<BalanceWrapper>

    @GET("b2c/me/account/sent-household-invitations")
    fun getSentHousehold(
            @Header("Authorization")
            authHeader : String
    ) : Single<List<HouseholdInvitationDetailsImpl>>

    /**
     * Posts to the same cancel path as cancelSentInvitation, taking the ID as a Long that Retrofit
     * writes into the path segment.
     */
    @POST("b2c/me/sent-household-invitations/{invitationId}/cancel")
    fun removeInvitation(
            @Header("Authorization") token : String,
            @Path("invitationId")
            id : Long,
            @Body
            value: Any = Any()
    ) : Completable


    @POST("b2c/me/sent-household-invitations")
    fun sentHousehold(
            @Header("Authorization")
            authHeader: String,
            @Body
            householdDataContract: HouseholdDataContract.Request.SendInviteMember
    ): Completable

    /**
     * Posts to makeOwner for the given customer with no body.
     */
    @POST("b2c/me/account/customers/{customerId}/makeOwner")
    fun makeAheadOfFamily(
            @Header("Authorization") token: String,
            @Path("customerId")
            id : Long
    ) : Completable

    @DELETE("b2c/me/account/customers/{customerId}")
    fun removeFromFamily(
            @Header("Authorization") token: String,
            @Path("customerId")
            id : Long
    ) : Completable
}
