/*
 * Realm-persisted record of a location the user searched for, with its name, address, coordinates,
 * an optional distance and a date, keyed by id.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * The id defaults to 0, distance stays null when unknown, and date defaults to the moment the
 * object is constructed.
 */
open class OmvRecentlySearchLocation(@PrimaryKey override var id: Long = 0,
                                     override var name: String = "",
                                     override var address: String = "",
                                     override var latitude: Double = 0.0,
                                     override var longitude: Double = 0.0,
                                     override var distance: Long? = null,
                                     override var date: Date = Date()) : RealmObject(), OmvLocationDataContract.OmvRecentlySearchLocation
