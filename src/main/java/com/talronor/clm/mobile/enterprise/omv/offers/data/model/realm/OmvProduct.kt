/*
 * Stores one product of an offer in Realm, with a default for every field so Realm can create it
 * without arguments. It declares no primary key.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract

import io.realm.RealmObject

open class OmvProduct(
        override var code: String = "",
        override var imageId: String? = null,
        override var productName: String = "",
        override var productDisplayDescription: String? = null
) : RealmObject(), OmvOfferDataContract.OmvProduct {
}
