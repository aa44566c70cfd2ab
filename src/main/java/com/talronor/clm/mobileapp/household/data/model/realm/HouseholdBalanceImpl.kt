package com.talronor.clm.mobileapp.household.data.model.realm

import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import io.realm.RealmObject

/** Points of one point type that a household member holds or contributed. */
open class HouseholdBalanceImpl(
    override var pointType: String = "",
    override var points: Long = 0
) : RealmObject(), HouseholdDataContract.HouseholdBalance
