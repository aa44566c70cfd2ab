/*
 * Realm-persisted opening interval for one day code, with start and end held as separate hour and
 * minute values.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject

/**
 * No primary key is declared, so Realm can store duplicate intervals.
 */
open class OmvOpeningHours(override var dayCode: String = "",
                           override var startHour: Long = 0,
                           override var startMinute: Long = 0,
                           override var endHour: Long = 0,
                           override var endMinute: Long = 0) : RealmObject(), OmvLocationDataContract.OmvOpeningHours
