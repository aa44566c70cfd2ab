/*
 * Realm-stored tier that also satisfies the tier read interface.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm keys rows by code, so one stored row exists per code, and the default values give Realm
 * its required no-argument constructor.
 */
open class OmvRecognitionTier(
    @PrimaryKey
    override var code: String = "",
    override var name: String? = null,
    override var domain: String? = null
) : RealmObject(), OmvTierDataContract.OmvRecognitionTier
