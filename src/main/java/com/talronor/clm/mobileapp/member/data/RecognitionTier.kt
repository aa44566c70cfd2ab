/*
 * Stores a recognition tier as a Realm object keyed by code, so one stored row exists per code;
 * the constants name the fields used to filter customer-owned tiers and sort by priority.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.member.TierContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RecognitionTier(
    override var name: String = "",
    override var priority: Int = 0,
    @PrimaryKey override var code: String = "",
    override var sflId: String = "",
    var belongsToCustomer: Boolean = false
) : RealmObject(), TierContract.Tier {
    companion object {
        const val FIELD_BELONGS_TO_CUSTOMER = "belongsToCustomer"
        const val SORT_KEY = "priority"
    }
}
