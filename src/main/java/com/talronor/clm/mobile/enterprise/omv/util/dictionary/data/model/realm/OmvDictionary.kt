/*
 * Realm-stored form of the domain OmvDictionary; every property has a default, so Realm can create
 * it with no arguments.
 */
package com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary as DomainOmvDictionary
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvDictionary(
    override var code: String = "",
    override var domain: String = "",
    override var value: String = "",
    override var imageId: String? = null,
    override var sflId: String = "",
    override var order: Int = 0
) : RealmObject(), DomainOmvDictionary {

    /**
     * Set once from the constructor's code and domain (code "A", domain "B" gives "A-B"); later
     * changes to code or domain leave it unchanged.
     */
    @PrimaryKey
    override var id: String = "$code-$domain"
}
