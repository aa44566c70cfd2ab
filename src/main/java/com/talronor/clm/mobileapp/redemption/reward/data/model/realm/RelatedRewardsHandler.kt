/*
 * Links RelatedRewards to its RelatedRewardsImpl backing class for the shared model code, and
 * converts between the two while Moshi reads and writes JSON.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RelatedRewardsHandler : ModelHandler<RelatedRewards> {
    /**
     * Returns a new record that holds only default values.
     */
    override fun instantiate(): RelatedRewards = RelatedRewardsImpl()

    override fun getClassMappings() = mapOf<Class<*>, Class<*>>(
        RelatedRewards::class.java to RelatedRewardsImpl::class.java,
    )

    /**
     * Moshi parses JSON into the implementation, and this function then exposes it as the
     * interface.
     */
    @FromJson
    fun toInterface(modelImpl: RelatedRewardsImpl) = modelImpl as RelatedRewards

    /**
     * Works only for RelatedRewardsImpl instances, because the cast throws ClassCastException for
     * any other implementation.
     */
    @ToJson
    fun toImplementation(modelInterface: RelatedRewards) =
        modelInterface as RelatedRewardsImpl
}
