/*
 * Implements RestRewardRepository by forwarding each call to retrofitRepository with its arguments
 * in the same order, and returns that Single or Completable unchanged. No headers, threading,
 * caching or error handling are added here, so the request shape and any defaults come from
 * RetrofitRewardRepository.
 */
package com.talronor.clm.mobileapp.redemption.reward.data

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import io.reactivex.Completable
import io.reactivex.Single

/**
 * retrofitRepository is the only state, and whoever creates this class must supply it.
 */
class RestRewardRepositoryImpl(val retrofitRepository: RetrofitRewardRepository) : RestRewardRepository {


    override fun getRewardCategory(authorization: String?, program: String?): Single<List<RewardCategory>> {
        return retrofitRepository.getRewardCategory(authorization, program)
    }

    override fun getRewardAttributes(program: String?): Single<List<Attribute>> {
        return retrofitRepository.getRewardAttributes(program)
    }

    override fun getRewards(
        authorization: String?,
        program: String?,
        status: String?,
        endDateFrom: String?,
        category: String?
    ): Single<List<Reward>> {
        // The three Boolean query flags of the Retrofit method are left out, so their defaults of
        // true are sent.
        return retrofitRepository.getRewards(authorization,program,status,endDateFrom,category)
    }

    override fun getRelatedRewards(authorization: String?, id: String, program: String?): Single<List<Reward>> {
        // Related rewards have no guest variant, so this request always goes to the me/ path.
        return retrofitRepository.getRelatedRewards(authorization,id,program)
    }

    /**
     * Sends the same defaulted flags as getRewards, but to the guest rewards path.
     */
    override fun getRewardsGuest(
        authorization: String?,
        program: String?,
        status: String?,
        endDateFrom: String?,
        category: String?
    ): Single<List<Reward>> {
        return retrofitRepository.getRewardsGuest(authorization,program,status,endDateFrom,category)
    }

    override fun getRewardDetails(
        authorization: String?,
        idReward: String,
        program: String?
    ): Single<Reward> {
        return retrofitRepository.getRewardDetails(authorization,idReward,program)
    }

    /**
     * Differs from getRewardDetails only in the path, rewards/{id} instead of me/rewards/{id}.
     */
    override fun getRewardDetailsGuest(
        authorization: String?,
        idReward: String,
        program: String?
    ): Single<Reward> {
        return retrofitRepository.getRewardDetailsGuest(authorization,idReward,program)
    }
    override fun getRewardComment(
        authorization: String?,
        id: String,
        program: String?
    ): Single<List<Comment>> {
        return retrofitRepository.getRewardComment(authorization, id, program)
    }
    override fun sendReview(authorization: String, id: String, obj: RewardReview): Completable {
        return retrofitRepository.sendReview(authorization, id, obj)
    }

}
