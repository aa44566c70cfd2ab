/*
 * Stores a reward code together with the ids of its related rewards as a Realm record keyed by
 * that code, and exposes the ids through RelatedRewards as a plain List.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The JSON key relatedRewardsIds maps onto the private RealmList field, which holds the stored ids
 * behind the public property.
 */
open class RelatedRewardsImpl(

    @PrimaryKey
    override var code: String = "",
    @Json(name = "relatedRewardsIds") private var _relatedRewardsIds: RealmList<String> = RealmList()

    ) : RelatedRewards, RealmObject() {

    // Stored as a RealmList; any assigned list is copied into a new one
    override var relatedRewardsIds: List<String>
        get() = _relatedRewardsIds
        set(value) {
            // Realm persists a RealmList, so a plain list such as listOf("a", "b") becomes a new
            // two-element RealmList, and later changes to the caller's list do not reach the
            // record.
            val list = RealmList<String>()
            list.addAll(value)
            _relatedRewardsIds = list
        }
}
