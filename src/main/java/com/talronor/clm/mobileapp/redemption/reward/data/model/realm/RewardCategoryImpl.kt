package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Fields as io.realm's RewardCategoryImpl proxy interface lists them.
 */
open class RewardCategoryImpl(
    @PrimaryKey override var code: String = "",
    override var description: String = "",
    override var shortDescription: String = "",
    override var name: String = "",
    override var parentCategory: String = "",
    override var imageId: String = ""
) : RealmObject(), RewardCategory {

    /** A category made from a dictionary entry: its value is the name shown. */
    constructor(code: String, value: String) : this(code = code, name = value)
}
