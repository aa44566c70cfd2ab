/*
 * Realm-persisted fuel price for one product, implementing the contract's OmvFuelPrice interface.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject

import java.util.Date

/**
 * The price stays a String with its currency beside it, and both dates are nullable for records
 * that lack them.
 */
open class OmvFuelPrice(
        override var currency: String = "",
        override var price: String = "",
        override var productNameWeb: String = "",
        override var productName: String = "",
        override var productCode: String = "",
        override var validSince: Date? = null,
        override var updateAt: Date? = null
) : RealmObject(), OmvLocationDataContract.OmvFuelPrice
