/*
 * Realm record pairing a code with a Long date; code is the primary key, so each code keeps one
 * date.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LastUpdate(
    @PrimaryKey
    override var code: String = "",
    override var date: Long = 0
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.LastUpdate
