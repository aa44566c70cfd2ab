/*
 * Links the Attribute interface to AttributeImpl. The handler methods create instances and report
 * the mapping, and the Moshi adapter methods convert between the interface and the concrete class
 * during JSON reading and writing.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AttributeModelHandler : ModelHandler<Attribute>{

    /**
     * Adds no Attribute-specific behaviour beyond the ModelHandler default.
     */
    override fun rewriteDetailsAttributes(attribute: Attribute, other: Attribute) {
        super.rewriteDetailsAttributes(attribute, other)
    }

    override fun rewriteLocalAttributes(attribute: Attribute, other: Attribute) {
        super.rewriteLocalAttributes(attribute, other)
    }

    /**
     * Each call returns a new, unpopulated AttributeImpl.
     */
    override fun instantiate(): Attribute = AttributeImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Attribute::class.java, AttributeImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: AttributeImpl): Attribute = modelImpl

    @ToJson
    fun toImplementation(modelIf: Attribute): AttributeImpl = modelIf as AttributeImpl
}
