/*
 * Pairs HouseholdInvitationDetails with HouseholdInvitationDetailsImpl, so Moshi reads invitation
 * JSON into the concrete class and writes it back from it. getClassMappings exposes that single
 * pair, and instantiate returns an empty concrete object.
 */
package com.talronor.clm.mobileapp.household.data.mapper

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdInvitationDetails
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HouseholdInvitationDetailsHandler : ModelHandler<HouseholdInvitationDetails> {

    override fun instantiate(): HouseholdInvitationDetails = HouseholdInvitationDetailsImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        HouseholdInvitationDetails::class.java to HouseholdInvitationDetailsImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: HouseholdInvitationDetailsImpl): HouseholdInvitationDetails = modelImpl

    @ToJson
    fun toImplementation(modelInterface: HouseholdInvitationDetails) = modelInterface as HouseholdInvitationDetailsImpl
}
