package com.talronor.clm.mobileapp.fulfillment.data.model

/**
 * A card (identifier) of the customer; only active ones are kept, each with its Google Pay flag.
 */
interface Identifier {
    val id: Long
    val identifierNo: String
    val identifierTypeCode: String
    val status: String
    val statusName: String
    var isInWallet: Boolean

    companion object {
        const val STATUS_ACTIVE = "A"
        const val FIELD_ID = "id"
    }
}
