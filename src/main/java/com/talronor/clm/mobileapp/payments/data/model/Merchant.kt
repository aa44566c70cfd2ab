/*
 * Read-only view of a merchant's settings, such as its locations, supported networks and types,
 * public key and token provider URL.
 */
package com.talronor.clm.mobileapp.payments.data.model

interface Merchant {
    val id: String
    val oneTimeUse: Boolean
    val environment: String
    val merchantType: String
    val locations: List<String>
    val supportedNetwork: List<String>
    val supportedTypes: List<String>
    val publicKey: String
    val tokenProviderUrl: String
}
