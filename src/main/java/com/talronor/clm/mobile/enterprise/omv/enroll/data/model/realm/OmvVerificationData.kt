/*
 * Realm-persisted verification rule keyed by property, with a mandatory flag, a name and a list of
 * pattern strings; Moshi fills the backing RealmList from the JSON "pattern" key, and the
 * contract's pattern property reads and writes through it.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvVerificationData(
    @PrimaryKey override var property: String = "",
    override var mandatory: Boolean = false,
    override var name: String = "",
    @field:Json(name = "pattern") var _pattern: RealmList<String> = RealmList(),
) : RealmObject(),
    OmvEnrollDataContract.OmvVerificationData {
    // Exposes the stored RealmList as a plain list; assigning copies into a new RealmList
    override var pattern: List<String>
        get() = _pattern
        set(value) {
            // Swaps in a fresh RealmList instead of editing the current one, so the previous list
            // object is left unchanged.
            _pattern = RealmList<String>().apply {
                addAll(value)
            }
        }
}
