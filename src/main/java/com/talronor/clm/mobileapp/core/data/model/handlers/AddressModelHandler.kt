/*
 * Ties the Address interface to its AddressImpl class for both a ModelHandler and Moshi.
 * instantiate and getClassMappings give the concrete type, and the two annotated adapter methods
 * let Moshi read and write AddressImpl wherever Address is declared.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AddressModelHandler : ModelHandler<Address> {

    /**
     * Only delegates to the ModelHandler default, as does rewriteLocalAttributes below.
     */
    override fun rewriteDetailsAttributes(address: Address, other: Address) {
        super.rewriteDetailsAttributes(address, other)
    }

    override fun rewriteLocalAttributes(address: Address, other: Address) {
        super.rewriteLocalAttributes(address, other)
    }

    override fun instantiate(): Address = AddressImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Address::class.java, AddressImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: AddressImpl): Address = modelImpl

    @ToJson
    fun toImplementation(modelIf: Address): AddressImpl = modelIf as AddressImpl
}
