/*
 * Tells the model layer which Realm classes back the lottery interfaces and gives Moshi adapters
 * that map JSON to and from LotteryImpl.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LotteryModelHandler: ModelHandler<Lottery> {

    override fun getClassMappings(): Map<Class<*>, Class<*>>  {
        return mapOf(
                Pair(Lottery::class.java, LotteryImpl::class.java),
                Pair(LotteryPrizeList::class.java, LotteryPrizeListImpl::class.java)
        )
    }

    /**
     * New lottery with every field at its default.
     */
    override fun instantiate(): Lottery = LotteryImpl()

    @FromJson
    fun toInterface(modelImpl: LotteryImpl): Lottery = modelImpl

    /**
     * The cast throws ClassCastException for any Lottery not backed by LotteryImpl.
     */
    @ToJson
    fun toImplementation(modelIf: Lottery): LotteryImpl = modelIf as LotteryImpl

}
