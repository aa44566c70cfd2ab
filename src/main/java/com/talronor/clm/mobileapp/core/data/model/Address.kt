/*
 * Declares an address record with contact data, coordinates kept as strings, postal parts, and
 * flags for activity, location use and invoicing; a few fields are read-only.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Address {

    var active: Boolean
    val apartmentNumber: String?
    var city: String?
    var country: String?
    var email: String?
    val fax: String?
    var house: String?
    var id: Long
    var latitude: String?
    var longitude: String?
    var mobile: String?
    var name: String?
    var phone: String?
    val postAddress: String?
    var postalCode: String?
    var region: String?
    var street: String?
    val additionalInfo: String?
    var isLocationAddress: Boolean
    var isActiveForInvoice: Boolean
    val zipCode: String?
}
