/*
 * Declares the reward data calls: reward lists, categories, attributes, details, comments, related
 * rewards and posting a review. Reads return an RxJava Single and the review returns a
 * Completable, so nothing runs until a caller subscribes. The Guest methods take the same
 * arguments as their signed-in counterparts.
 */
package com.talronor.clm.mobileapp.redemption.reward.data

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import io.reactivex.Completable
import io.reactivex.Single

interface RestRewardRepository {

    fun getRewards(
        authorization: String?, program: String?, status: String?,
        endDateFrom: String?, category: String?
    ): Single<List<Reward>>

    fun getRewardCategory(authorization: String?, program: String?): Single<List<RewardCategory>>

    /**
     * The only call here without an authorization argument.
     */
    fun getRewardAttributes(program: String?): Single<List<Attribute>>

    fun getRewardDetails(
        authorization: String?, idReward: String, program: String?
    ): Single<Reward>

    fun getRewardDetailsGuest(
        authorization: String?, idReward: String, program: String?
    ): Single<Reward>

    fun getRewardComment(authorization: String?, id: String, program: String?): Single<List<Comment>>

    /**
     * The only call whose authorization is non-null, and it takes no program.
     */
    fun sendReview(authorization: String, id: String, obj: RewardReview): Completable

    fun getRewardsGuest(
        authorization: String?, program: String?, status: String?,
        endDateFrom: String?, category: String?
    ): Single<List<Reward>>

    fun getRelatedRewards(authorization: String?, id: String, program: String?): Single<List<Reward>>
}
