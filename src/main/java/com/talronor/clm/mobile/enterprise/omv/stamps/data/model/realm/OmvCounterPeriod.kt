/*
 * Realm-persisted counter period keyed by id. Because every parameter has a default, Realm gets
 * the no-argument constructor it needs, and marking the class open lets Realm subclass it.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvCounterPeriod(
    @PrimaryKey
    override var id: Long = 0,
    override var startDate: String = "",
    override var endDate: String = ""
): RealmObject(), OmvStampDataContract.OmvCounterPeriod
