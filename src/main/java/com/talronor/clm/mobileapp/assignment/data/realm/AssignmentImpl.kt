/*
 * Realm-stored Assignment whose attribute list is persisted as a RealmList of AttributeImpl,
 * filled by Moshi from the JSON key attributes, and exposed through the interface as a read/write
 * List<Attribute>.
 */
package com.talronor.clm.mobileapp.assignment.data.realm

import com.talronor.clm.mobileapp.assignment.data.Assignment
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class AssignmentImpl(
        @PrimaryKey
        override var id: Long = 0,
        override var value: String = "",
        override var code: String = "",
        override var startDate: Date? = null,
        override var endDate: Date? = null,
        override var attributeName: String = "",
        @field:Json(name = "attributes")
        var _attributes: RealmList<AttributeImpl> = RealmList()
) : RealmObject(), Assignment {
    override var attributes: List<Attribute>
        get() = _attributes
        set(attrs) {
            // Every element must be an AttributeImpl, or IllegalArgumentException is thrown; this
            // guards the unchecked cast below, and an empty list yields an empty RealmList.
            require(attrs.none { it !is AttributeImpl })
            _attributes = RealmList<AttributeImpl>().apply { addAll(attrs as List<AttributeImpl>) }
        }
}
