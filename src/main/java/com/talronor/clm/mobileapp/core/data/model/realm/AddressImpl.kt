/*
 * Stores an Address as a Realm object; every property has a default so Realm can build it with no
 * arguments. The primary key id defaults to SINGLETON_ID, so all addresses saved without an
 * explicit id share one key and cannot exist as separate rows.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open so Realm can subclass it. Fax, additionalInfo, zipCode, postAddress and
 * apartmentNumber are non-null and default to empty text, while the other text fields may hold
 * null; latitude and longitude are kept as text, not numbers.
 */
@Suppress("SpellCheckingInspection")
open class AddressImpl (
        override var email: String? = "",
        @PrimaryKey
        override var id: Long = SINGLETON_ID,
        override var name: String? = "",
        override var country: String? = "",
        override var street: String? = "",
        override var house: String? = "",
        override var postalCode: String? = "",
        override var city: String? = "",
        override var region: String? = "",
        override var phone: String? = "",
        override var mobile: String? = "",
        override var fax: String = "",
        override var additionalInfo: String = "",
        override var active: Boolean = false,
        override var zipCode: String = "",
        override var postAddress: String = "",
        override var latitude: String? = "",
        override var longitude: String? = "",
        override var isLocationAddress: Boolean = false,
        override var apartmentNumber: String = "",
        override var isActiveForInvoice: Boolean = false
) : RealmObject(), Address
