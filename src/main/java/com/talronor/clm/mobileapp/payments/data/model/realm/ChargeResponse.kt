/*
 * Holds the external id, external name and status of a charge.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

open class ChargeResponse(
    val externalId: String,
    val externalName: String,
    val status: String
)
