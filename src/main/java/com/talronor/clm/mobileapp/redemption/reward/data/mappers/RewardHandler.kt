/*
 * Binds Reward and PricePlan to their Impl classes for Moshi and the model layer. It also carries
 * local state onto a freshly fetched reward: the wishlist flag, the customer's available plans and
 * the local dynamic price plans.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.mappers

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RewardHandler : ModelHandler<Reward> {
    override fun instantiate(): Reward = RewardImpl()

    @FromJson
    fun toInterface(modelImpl: RewardImpl) : Reward = modelImpl

    @ToJson
    fun toImplementation(modelInterface: Reward) : RewardImpl = modelInterface as RewardImpl

    override fun rewriteLocalAttributes(localModel: Reward, fetchedModel: Reward) {
        fetchedModel.isInWishlist = localModel.isInWishlist

        // Ends as the fetched dynamic plans that a local dynamic plan with the same code replaces.
        // For example, fetched codes A,B and local B,C leave B.
        val oldPlans = fetchedModel.pricePlans.filter { it.isDynamicPricePlan }.toMutableList()
        val plans = localModel.pricePlans.filter { it.isDynamicPricePlan }
        // Loops over a copy so that removing from oldPlans does not break the iteration.
        for (i in oldPlans.toList()){
            if (plans.none { i.code == it.code }){
                oldPlans.remove(i)
            }
        }

        val newPlans = fetchedModel.pricePlans.toMutableList()

        // Keeps the fetched order, drops the replaced dynamic plans and appends all local ones.
        // For example, fetched static S with dynamic A and B, plus local B and C, yields S, A, B,
        // C, where B and C are the local plans.
        newPlans.removeAll(oldPlans)
        newPlans.addAll(plans)
        fetchedModel.pricePlans = newPlans

        fetchedModel.customerAvailablePricePlans = localModel.customerAvailablePricePlans
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            Reward::class.java to RewardImpl::class.java,
            PricePlan::class.java to PricePlanImpl::class.java
        )
    }
}
