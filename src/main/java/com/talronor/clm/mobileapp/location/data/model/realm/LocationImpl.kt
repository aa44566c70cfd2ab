/*
 * Realm-persisted form of a location that implements Location. Every constructor parameter has a
 * default, so Realm can build instances without arguments. Because code is the primary key, saving
 * another object with the same code replaces the stored record.
 */
package com.talronor.clm.mobileapp.location.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.location.data.model.Location

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * Kotlin classes are final by default, so the class is open to let Realm subclass it. The address
 * field starts as a new AddressImpl rather than null, but it can still be set to null.
 */
open class LocationImpl
(
    @Index
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var description: String = "",
    override var address: AddressImpl? = AddressImpl(),
    override var partnerCode: String = "",
    override var id: Long = 0,
    override var partnerName: String = "",
    override var typeImageId: RealmList<String> = RealmList(),
    override var attributes: RealmList<AttributeImpl> = RealmList(),
    override var automaticRewardSupply: Boolean = false,
    override var distance: Float = 0f,
    // The filter mapper's default sort key (CLMMapperPredicateViewToDataBase); the API sends none.
    var globalPriority: String? = null
): RealmObject(), Location
