/*
 * Realm string preference store keyed by code, so each code holds a single value, defaulting to
 * empty strings.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocalPreferences(
    @PrimaryKey
    override var code: String = "",
    override var value: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.LocalPreferences
