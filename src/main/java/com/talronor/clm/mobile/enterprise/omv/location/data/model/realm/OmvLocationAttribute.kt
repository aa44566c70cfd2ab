/*
 * Realm-persisted code/value attribute of a location that implements the data contract, with
 * compoundKey as its unique primary key.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Default values give Realm the no-argument constructor it needs, and open lets Realm subclass the
 * model.
 */
open class OmvLocationAttribute(@PrimaryKey override var compoundKey: String = "",
                                override var code: String = "",
                                override var value: String = "") : RealmObject(), OmvLocationDataContract.OmvLocationAttribute
