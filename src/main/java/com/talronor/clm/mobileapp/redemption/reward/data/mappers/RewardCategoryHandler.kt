/*
 * Binds RewardCategory to RewardCategoryImpl: Moshi reads and writes JSON through the Impl class,
 * and getClassMappings pairs the two classes for the model layer.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.mappers

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RewardCategoryHandler : ModelHandler<RewardCategory> {
    override fun instantiate(): RewardCategory = RewardCategoryImpl()

    @FromJson
    fun toInterface(modelImpl: RewardCategoryImpl) : RewardCategory = modelImpl

    /**
     * The cast throws ClassCastException for any RewardCategory that is not a RewardCategoryImpl.
     */
    @ToJson
    fun toImplementation(modelInterface: RewardCategory) : RewardCategoryImpl = modelInterface as RewardCategoryImpl

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(RewardCategory::class.java to RewardCategoryImpl::class.java)
    }
}
