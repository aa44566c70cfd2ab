/*
 * Mutable delivery address for an order, where only house and email are optional.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

interface OrderAddress {
    var name: String
    var country: String
    var region: String
    var city: String
    var street: String
    var house: String?
    var postalCode: String
    var email: String?
    var id: Long
}
