/*
 * Binds the OfferProduct interface to OfferProductImpl. The model layer creates and maps to the
 * realm class, while Moshi parses JSON into OfferProductImpl and serializes by casting back to it.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferProductImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class OfferProductModelHandler : ModelHandler<OfferProduct> {

    override fun instantiate(): OfferProduct = OfferProductImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(OfferProduct::class.java to OfferProductImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: OfferProductImpl): OfferProduct = modelImpl

    /**
     * Casts rather than converts, so writing an OfferProduct that is not an OfferProductImpl
     * throws ClassCastException.
     */
    @ToJson
    fun toImplementation(modelInterface: OfferProduct): OfferProductImpl = modelInterface as OfferProductImpl
}
