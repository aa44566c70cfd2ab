/*
 * Realm entity for the household account, filled by Moshi from JSON and stored with id as its
 * primary key. Every constructor parameter has a default, which gives Realm the no-argument
 * constructor it needs, and the class stays open so Realm can subclass it.
 */
package com.talronor.clm.mobileapp.household.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** The customer's household account, as the API sends it (b2c/me/account). */
open class AccountImpl(
    @PrimaryKey
    override var id: Long = 0,
    override var anonymized: Boolean = false,
    override var charity: Boolean = false,
    override var clearedData: Boolean = false,
    override var enrollmentChannel: String? = null,
    override var enrollmentDate: String? = null,
    override var hhCreationDate: String = "",
    override var lastModify: String = "",
    override var mainPointsBalance: Long = 0,
    override var maxHouseholdSize: Long = 0,
    override var ownerCustomerId: Long = 0,
    override var pointExpirationDisabled: Boolean = false,
    override var status: String = "",
    override var statusName: String = "",
    override var type: String = "",
    override var typeName: String = "",
    @field:Json(name = "attributes")
    private var _attributes: RealmList<AttributeImpl> = RealmList()
) : RealmObject(), HouseholdDataContract.Account {
    override val attributes: List<Attribute> get() = _attributes
}
