/*
 * Holds the JSON bodies for two card requests and a read-only card shape for storage classes to
 * implement. To order a card, a caller sends an address nested inside the order request. To link
 * an existing card, a caller sends only its identifier number. Moshi maps each property to the key
 * in its @Json name.
 */
package com.talronor.clm.mobile.enterprise.omv.card.data.model

import com.squareup.moshi.Json

interface OmvCustomerCardDataContract {
    interface Request {
        /**
         * The channel, orderReason and orderType fields have defaults, so a caller only has to
         * supply the address.
         */
        data class OmvOrderCard(
            @Json(name = "channel") val channel : String = "O",
            @Json(name = "orderReason") val orderReason : String = "",
            @Json(name = "orderType") val orderType : String = "",
            @Json(name = "address") val address: OmvOrderCardAddress
        )

        data class OmvOrderCardAddress(
            @Json(name = "street") val street : String = "",
            @Json(name = "house") val house : String = "",
            @Json(name = "apartmentNumber") val apartmentNumber : String = "",
            @Json(name = "postalCode") val postalCode : String = "",
            @Json(name = "city") val city : String = "",
            @Json(name = "country") val country : String = "BE"
        )

        data class OmvLinkCard(
            @Json(name = "identifierNo") val identifierNo : String = ""
        )
    }

    /**
     * The last three identifiers are nullable, so readers must handle a card without barcode,
     * databar or customer id.
     */
    interface OmvCustomerCard {
        val id : Long
        val identifierNo : String
        val identifierTypeCode : String
        val identifierTypeDescription : String
        val status : String
        val statusName : String
        val redemptionEnabled : Boolean
        val identifierBarcode : String?
        val identifierDatabar : String?
        val identifierCustomerId : String?
    }
}
