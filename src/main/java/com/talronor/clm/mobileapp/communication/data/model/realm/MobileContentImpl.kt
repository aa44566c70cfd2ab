/*
 * Realm-stored name, value and description entry implementing MobileContent; defaults on every
 * field let Realm build it without arguments.
 */
package com.talronor.clm.mobileapp.communication.data.model.realm

import com.talronor.clm.mobileapp.communication.data.model.MobileContent

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MobileContentImpl(
    name: String = "",
    value: String = "",
    description: String = ""
) : RealmObject(), MobileContent {

    /**
     * Name is the primary key, so each stored entry has a unique name.
     */
    @PrimaryKey
    override var name: String = name

    override var value: String = value

    override var description: String = description
}
