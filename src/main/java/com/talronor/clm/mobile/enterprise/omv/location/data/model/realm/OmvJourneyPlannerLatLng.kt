/*
 * Realm-persisted latitude and longitude pair that implements the contract's journey planner
 * point.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import io.realm.RealmObject

open class OmvJourneyPlannerLatLng(
        override var latitude: Double = 0.0,
        override var longitude: Double = 0.0
) : RealmObject(), OmvLocationDataContract.OmvJourneyPlannerLatLng
