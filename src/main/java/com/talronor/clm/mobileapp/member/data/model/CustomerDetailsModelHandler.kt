/*
 * Binds the CustomerDetails interface to CustomerDetailsImpl, both for creating new instances and
 * for Moshi, whose @FromJson and @ToJson adapters convert between the two types.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CustomerDetailsModelHandler : ModelHandler<CustomerDetails> {

    override fun instantiate(): CustomerDetails = CustomerDetailsImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(CustomerDetails::class.java to CustomerDetailsImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: CustomerDetailsImpl): CustomerDetails = modelImpl

    @ToJson
    fun toImplementation(modelIf: CustomerDetails): CustomerDetailsImpl = modelIf as CustomerDetailsImpl

}
