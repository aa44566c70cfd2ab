/*
 * Binds the PersonalOffer interface to PersonalOfferImpl. The model layer creates and maps to the
 * realm class, while Moshi parses JSON into PersonalOfferImpl and serializes by casting back to
 * it.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.talronor.clm.mobileapp.offer.data.model.realm.PersonalOfferImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PersonalOfferModelHandler : ModelHandler<PersonalOffer> {

    override fun instantiate(): PersonalOffer = PersonalOfferImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(PersonalOffer::class.java to PersonalOfferImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: PersonalOfferImpl): PersonalOffer = modelImpl

    /**
     * Casts rather than converts, so writing a PersonalOffer that is not a PersonalOfferImpl
     * throws ClassCastException.
     */
    @ToJson
    fun toImplementation(modelInterface: PersonalOffer): PersonalOfferImpl = modelInterface as PersonalOfferImpl
}
