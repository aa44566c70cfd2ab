/*
 * Realm-persisted postal and contact address of a location, exposed through the contract's
 * OmvAddress interface so that callers can use it without depending on Realm.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject

/**
 * Each parameter has a default, so Kotlin emits the no-argument constructor Realm needs, and the
 * open class lets Realm subclass it; text defaults to empty rather than null.
 */
open class OmvAddress(
        override var name: String = "",
        override var street: String = "",
        override var house: String = "",
        override var roadNumber: String = "",
        override var apartmentNumber: String = "",
        override var postalCode: String = "",
        override var city: String = "",
        override var country: String = "",
        override var countryName: String = "",
        override var region: String = "",
        override var email: String = "",
        override var phone: String = "",
        override var mobile: String = "",
        override var fax: String = "",
        override var additionalInfo: String = "",
        override var latitude: Double = 0.0,
        override var longitude: Double = 0.0
) : RealmObject(), OmvLocationDataContract.OmvAddress
