/*
 * Stores one string as a Realm object whose primary key is that string, so equal texts map to one
 * key.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvRealmString(stringValue: String = "") : RealmObject(), OmvOfferDataContract.OmvRealmString {
    @PrimaryKey
    override var stringValue: String = ""

    /**
     * Copies the argument into the key field; the empty default keeps a no-argument constructor.
     */
    init {
        this.stringValue = stringValue;
    }

}
