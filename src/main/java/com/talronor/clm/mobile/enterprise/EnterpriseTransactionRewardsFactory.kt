/*
 * Builds transaction rewards for a list of codes. It resolves the reward use case through
 * RewardUseCaseTypeRef2 with no tag and fetches reward orders for those codes. Each Reward then
 * becomes, in order, a TransactionReward with its name, ranking value, first image id or null, and
 * one chosen price plan. The same codes drive both the fetch and the choice of plan.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Single
import kotlin.jvm.functions.Function2

internal object EnterpriseTransactionRewardsFactory :
    Function2<BindingKodein, ArrayList<String>, Single<List<TransactionContract.TransactionReward>>> {
    /**
     * The use case is looked up on every invoke, and an error from getRewardOrders passes through
     * map to the subscriber.
     */
    override fun invoke(provider: BindingKodein, arg: ArrayList<String>): Single<List<TransactionContract.TransactionReward>> =
        provider.kodein.Instance(RewardUseCaseTypeRef2(), null).getRewardOrders(arg).map { toTransactionRewards(arg, it) }

    private fun toTransactionRewards(codes: List<String>, rewards: List<Reward>): List<TransactionContract.TransactionReward> =
        rewards.map { reward ->
            TransactionContract.TransactionReward(
                reward.name,
                reward.rankingValue,
                reward.images.getOrNull(0)?.imageId,
                run {
                    // the last code that has a matching price plan wins
                    var ret: TransactionContract.TransactionPricePlan? = null
                    // Every code is checked with no early exit, so a later match overwrites an
                    // earlier one. With codes [x, y] and plans for both, y's money and points are
                    // kept; with no match the plan stays null.
                    codes.forEach { code ->
                        val pricePlan = reward.pricePlans.firstOrNull { it.code == code }
                        if (pricePlan != null) {
                            ret = TransactionContract.TransactionPricePlan(
                                pricePlan.money,
                                pricePlan.points
                            )
                        }
                    }
                    return@run ret
                }
            )
        }
}
