package com.talronor.clm.mobile.enterprise.omv.location.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A station as the locations endpoint sends it and Realm stores it; id is the primary key. Realm
 * needs an open class with a no-argument constructor, which the defaults give.
 */
open class OmvLocation(
        override var isFavourite: Boolean = false,
        @PrimaryKey
        override var id: Long = 0,
        override val address: OmvAddress = OmvAddress(),
        override var adblue: Boolean = false,
        override var atm: Boolean = false,
        override var cng: Boolean = false,
        override var fsService: String = "",
        override var lpg: Boolean = false,
        override var maxxMotion: Boolean = false,
        override var maxxMotion100: Boolean = false,
        override var maxxMotionDiesel: Boolean = false,
        override var motorway: Boolean = false,
        override var nonstop: Boolean = false,
        override var openHours: String = "",
        override var restaurant: Boolean = false,
        override var selfServiceWash: Boolean = false,
        override var code: String = "",
        override var serviceParcel: Boolean = false,
        override var shop: Boolean = false,
        override var status: String = "",
        override var statusName: String = "",
        override var brand: String = "",
        override var serviceCorner: Boolean = false,
        override var electricCharger: Boolean = false,
        override var siteType: String = "",
        override var tempClosed: Boolean = false,
        override var truckLane: Boolean = false,
        override var type: String = "",
        override var typeName: String = "",
        override var vacuumCleaners: Boolean = false,
        override var vignette: Boolean = false,
        override var washAutomats: Boolean = false,
        override var washHall: Boolean = false,
        override var viva: Boolean = false,
        override val fuelPrices: RealmList<OmvFuelPrice> = RealmList(),
        override val attributes: RealmList<OmvLocationAttribute> = RealmList(),
        override val openingHours: RealmList<OmvOpeningHours> = RealmList(),
        override var name: String = "",
        override var partnerName: String = "",
        override var partnerCode: String = ""
) : RealmObject(), OmvLocationDataContract.OmvLocation
