/*
 * Realm-persisted progress tracker keyed by its code string. It holds two numeric values, each
 * paired with display text, plus a maximum, start and end labels, an interval and optional image
 * ids.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvProgressTracker(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var recognitionSchemaCode: String = "",
    override var currentValue: Long = 0L,
    override var currentValueText: String = "",
    override var currentValue2: Long = 0L,
    override var currentValueText2: String = "",
    override var maxValue: Long = 0L,
    override var startValueText: String = "",
    override var endValueText: String = "",
    override var interval: String = "",
    override var detailsImageId: String? = null,
    override var mainImageId: String? = null
): RealmObject(), OmvStampDataContract.OmvProgressTracker
