/*
 * Realm-persisted key/value parameter, keyed by code, so each code maps to at most one stored row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Parameter

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ParameterImpl(
        @PrimaryKey
        override var code: String = "",
        override var value: String = ""
) : RealmObject(), Parameter
