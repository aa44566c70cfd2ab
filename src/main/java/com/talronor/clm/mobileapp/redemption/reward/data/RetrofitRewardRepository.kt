/*
 * Describes the reward HTTP endpoints for Retrofit, which builds each request from the annotations
 * and wraps the response in an RxJava Single or Completable. Paths are relative to the base URL of
 * the Retrofit instance that creates this interface. Authorization and X-CLM-Program-Id travel as
 * headers, and Retrofit leaves out any header or query parameter whose value is null.
 */
package com.talronor.clm.mobileapp.redemption.reward.data

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitRewardRepository {

    /**
     * additionalFields=attributes is fixed in the path, and the three flags default to true.
     * Example: with status and endDateFrom null and category "x", the request sends category=x,
     * sets mobileDisplayed, rewardsCategoryDisplayName and activeRewards to true, and has no
     * status or endDateFrom parameter.
     */
    @GET("me/rewards?additionalFields=attributes")
    fun getRewards(
        @Header("Authorization") authorization: String?,
        @Header("X-CLM-Program-Id") program: String?,
        @Query("status") status : String?,
        @Query("endDateFrom") endDateFrom: String?,
        @Query("category") category: String?,
        @Query("mobileDisplayed") mobileDisplayed: Boolean = true,
        @Query("rewardsCategoryDisplayName") rewardsCategoryDisplayName: Boolean = true,
        @Query("activeRewards") activeRewards: Boolean = true,
    ): Single<List<Reward>>

    /**
     * Sends the same query as getRewards on the guest path, but without
     * additionalFields=attributes.
     */
    @GET("rewards")
    fun getRewardsGuest(
        @Header("Authorization") authorization: String?,
        @Header("X-CLM-Program-Id") program: String?,
        @Query("status") status : String?,
        @Query("endDateFrom") endDateFrom: String?,
        @Query("category") category: String?,
        @Query("mobileDisplayed") mobileDisplayed: Boolean = true,
        @Query("rewardsCategoryDisplayName") rewardsCategoryDisplayName: Boolean = true,
        @Query("activeRewards") activeRewards: Boolean = true,
    ): Single<List<Reward>>

    @GET("reward-categories")
    fun getRewardCategory(
        @Header("Authorization") authorization: String?,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<List<RewardCategory>>

    /**
     * Sends only the program header, with no Authorization.
     */
    @GET("reward-attributes")
    fun getRewardAttributes(
        @Header("X-CLM-Program-Id") program: String?
    ): Single<List<Attribute>>

    @GET("me/rewards/{id}")
    fun getRewardDetails(
        @Header("Authorization") authorization: String?,
        @Path("id") idReward: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<Reward>

    @GET("rewards/{id}")
    fun getRewardDetailsGuest(
        @Header("Authorization") authorization: String?,
        @Path("id") idReward: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<Reward>


    /**
     * Comments use the rewards path without me/, and there is no guest variant.
     */
    @GET("rewards/{id}/comments")
    fun getRewardComment(
        @Header("Authorization") authorization: String?,
        @Path("id") id: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<List<Comment>>

    /**
     * obj is serialized as the request body by the converter set on Retrofit, and no program
     * header is sent.
     */
    @POST("me/rewards/{id}/reviews")
    fun sendReview(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Body obj: RewardReview
    ): Completable

    @GET("me/rewards/{id}/related-items")
    fun getRelatedRewards(
        @Header("Authorization") authorization: String?,
        @Path("id") id: String,
        @Header("X-CLM-Program-Id") program: String?
    ): Single<List<Reward>>
}
