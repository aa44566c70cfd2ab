/*
 * Lets Moshi read and write the TierContract.Tier interface by going through its concrete
 * RecognitionTier class.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.data.RecognitionTier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TierModelHandler : ModelHandler<TierContract.Tier> {
    override fun instantiate(): TierContract.Tier = RecognitionTier()

    /**
     * Maps the interface to its single implementation, RecognitionTier.
     */
    override fun getClassMappings() = mapOf<Class<*>, Class<*>>(
        TierContract.Tier::class.java to RecognitionTier::class.java
    )

    @FromJson
    fun toInterface(modelImpl: RecognitionTier): TierContract.Tier {
        return modelImpl
    }

    @ToJson
    fun toImplementation(modelIf: TierContract.Tier): RecognitionTier {
        // The cast throws ClassCastException for any Tier that is not a RecognitionTier.
        return modelIf as RecognitionTier
    }

}
