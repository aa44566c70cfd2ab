package com.talronor.clm.mobileapp.household.data.model.realm

import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A household invitation, sent or received, as the API sends it; isSent and expirationDateLong
 * are the app's own, set when the invitation is stored.
 */
open class HouseholdInvitationDetailsImpl(
    @PrimaryKey
    override var id: Long = 0,
    override var auditCD: String = "",
    override var expirationDateLong: Long = 0,
    override var customerId: Long = 0,
    override var targetCustomerId: Long = 0,
    override var firstName: String = "",
    override var inviterFirstName: String = "",
    override var inviterLastName: String = "",
    override var lastName: String = "",
    override var relationshipType: String = "",
    override var relationshipTypeName: String = "",
    override var expirationDate: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var targetEmail: String = "",
    override var isSent: Boolean = false
) : RealmObject(), HouseholdDataContract.HouseholdInvitationDetails
