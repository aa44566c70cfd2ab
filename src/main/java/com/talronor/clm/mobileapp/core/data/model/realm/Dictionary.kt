/*
 * Realm record for a coded value within a domain, with a derived id and a toString that tolerates
 * deleted objects.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.ClmLogger

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Dictionary(
    override var code: String = "",
    override var domain: String = "",
    override var value: String = "",
    override var imageId: String? = null,
    override var order: Int = 0,
): RealmObject(), com.talronor.clm.mobileapp.core.data.model.Dictionary {
    /**
     * Set once from the constructor arguments, e.g. code "A" and domain "B" give "A-B"; later
     * changes to code or domain leave it unchanged.
     */
    @PrimaryKey
    override var id: String = code + "-" + domain

    override fun toString(): String {
        var string = ""
        // A deleted Realm object throws IllegalStateException on field access, so this is logged
        // and "" is returned.
        try {
            string = value
        } catch (ise: IllegalStateException) {
            ClmLogger.log("Dictionary already deleted: ${ise.localizedMessage}")
        }

        return string
    }
}
