/*
 * Open, mutable OrderAddress implementation, used as the delivery address in OrderRequest.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

open class OrderAddressImpl(
        override var name: String,
        override var country: String,
        override var region: String,
        override var city: String,
        override var street: String,
        override var house: String?,
        override var postalCode: String,
        override var email: String?,
        @Transient override var id: Long
) : OrderAddress
