/*
 * Stores an Attribute as a Realm object keyed by code. Moshi reads the JSON key valuesList into
 * the Realm-backed _valuesList field, and the valuesList property exposes that field through the
 * Attribute interface as a plain List.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Editable and visible default to true, mandatory to false and order to 0; an attribute left with
 * the default empty code shares that key with any other such attribute.
 */
@Suppress("SpellCheckingInspection")
open class AttributeImpl(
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
        @Json(name = "valuesList")
        var _valuesList: RealmList<String>? = RealmList(),
        override var blackListValues: String? = "",
        override var visible: Boolean = true,
        override var defaultValue: String? = "",
        override var filterValue: String? = "",
        override var order: Int = 0
) : RealmObject(), Attribute {
    /**
     * Returns the stored RealmList itself rather than a copy, so reads see the field's current
     * contents.
     */
    override var valuesList: List<String>? get() {
        return _valuesList
    }

    // A null list leaves the stored values untouched
        set(value) {
        // Any non-null list is copied into a new RealmList, so the caller's list is not kept;
        // setting listOf("a", "b") replaces the old values with those two.
        value?.let { _valuesList = RealmList<String>().apply { addAll(value) } }
    }
}
