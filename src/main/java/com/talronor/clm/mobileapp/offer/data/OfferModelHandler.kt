/*
 * Links the Offer interface to its realm class OfferImpl for the model layer and for Moshi. New
 * instances and class lookups resolve to OfferImpl. Moshi parses JSON into OfferImpl, exposes it
 * as Offer, and serializes by casting back.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class OfferModelHandler : ModelHandler<Offer> {

    override fun instantiate(): Offer = OfferImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(Offer::class.java to OfferImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: OfferImpl): Offer = modelImpl

    @ToJson
    fun toImplementation(modelInterface: Offer): OfferImpl = modelInterface as OfferImpl
}
