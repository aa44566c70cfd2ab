/*
 * Realm-persisted stamp keyed by id. It links to its counter period as a related Realm object and
 * carries rule codes and names, a current value, an object id and an optional qualifying flag.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvStamp(
    @PrimaryKey
    override var id: Long = 0,
    override var name: String = "",
    override var trnRuleCode: String? = null,
    override var description: String? = null,
    override var domain: String? = null,
    override var period: OmvCounterPeriod? = OmvCounterPeriod(),
    override var domainName: String = "",
    override var currentValue: Long = 0L,
    override var trlResultCode: String? = null,
    override var trnRuleName: String? = null,
    override var objectId: Long = 0,
    override var qualifying: Boolean? = null
): RealmObject(), OmvStampDataContract.OmvStamp
