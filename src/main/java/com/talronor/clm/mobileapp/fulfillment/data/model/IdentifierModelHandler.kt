/*
 * Maps the Identifier interface to IdentifierImpl for the model mapping table, for instantiation
 * and for Moshi JSON conversion.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.IdentifierImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IdentifierModelHandler : ModelHandler<Identifier> {
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(Identifier::class.java to IdentifierImpl::class.java)

    override fun instantiate(): Identifier = IdentifierImpl()

    @FromJson
    fun toInterface(modelImpl: IdentifierImpl): Identifier = modelImpl

    @ToJson
    fun toImplementation(modelIf: Identifier): IdentifierImpl = modelIf as IdentifierImpl
}
