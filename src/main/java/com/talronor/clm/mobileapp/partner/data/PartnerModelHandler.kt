/*
 * Maps the Partner interface onto PartnerImpl, both for creating new instances and for Moshi JSON
 * adapters that convert between the two types.
 */
package com.talronor.clm.mobileapp.partner.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PartnerModelHandler : ModelHandler<Partner> {
    override fun instantiate(): Partner {
        return PartnerImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(Pair(Partner::class.java, PartnerImpl::class.java))
    }

    @FromJson
    fun toInterface(modelImpl: PartnerImpl): Partner {
        return modelImpl
    }

    /**
     * The cast throws ClassCastException for any Partner that is not a PartnerImpl.
     */
    @ToJson
    fun toImplementation(modelIf: Partner): PartnerImpl {
        return modelIf as PartnerImpl
    }
}
