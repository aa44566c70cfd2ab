package com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.partner.data.model.OmvPartnerDataContract
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Representation of a partner's attribute
 *
 * @property domain String
 * @property name String
 * @property description String
 * @property editable Boolean
 * @property code String
 * @property valueType String
 * @property valuesList List<String>?
 * @property blackListValues String
 * @property value String
 * @property mandatory Boolean
 * @property order Int
 * @property visible Boolean
 * @property defaultValue String
 * @property type String
 * @property filterValue String
 */
open class OmvPartnerAttribute(
    @PrimaryKey
    override var code: String? = "",
    override var value: String? = "",
    override var domain: String? = "",
    override var mandatory: Boolean = false,

    override var name: String? = "",
    override var description: String? = "",
    override var valueType: String? = "",
    override var editable: Boolean = true,
    override var type: String? = "",
    @field:Json(name = "valuesList")
    var _valuesList: RealmList<String>? = RealmList(),
    override var blackListValues: String? = "",
    override var visible: Boolean = true,
    override var defaultValue: String? = "",
    override var filterValue: String? = "",
    override var order: Int = 0,
) : RealmObject(), OmvPartnerDataContract.OmvPartnerAttribute {

    /**
     * Reads return the backing RealmList through the read-only List type. Assigning null changes
     * nothing: the previously stored list stays, so the values cannot be cleared this way.
     */
    override var valuesList: List<String>?
        get() = _valuesList
        set(value) {
            // Realm can only store a RealmList, so the values are copied into a new one
            if (value != null) {
                // A fresh list makes the stored values a snapshot, so later changes to the
                // caller's list do not reach it.
                val list = RealmList<String>()
                list.addAll(value)
                _valuesList = list
            }
        }
}
