/*
 * Ties the MobileContent interface to MobileContentImpl for creation, class mapping and Moshi
 * conversion; unlike the message handler, it does not override detail rewriting.
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.talronor.clm.mobileapp.communication.data.model.realm.MobileContentImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class MobileContentModelHandler : ModelHandler<MobileContent> {

    override fun instantiate(): MobileContent = MobileContentImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> =
            mapOf(MobileContent::class.java to MobileContentImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: MobileContentImpl): MobileContent = modelImpl

    /**
     * A MobileContent that is not a MobileContentImpl fails this cast.
     */
    @ToJson
    fun toImplementation(modelIf: MobileContent): MobileContentImpl = modelIf as MobileContentImpl
}
