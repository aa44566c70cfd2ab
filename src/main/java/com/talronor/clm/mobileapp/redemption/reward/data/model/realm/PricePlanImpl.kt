/*
 * Persists a price plan as a Realm record that also implements the PricePlan interface, so stored
 * rows can be handed out wherever that interface is expected.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every parameter has a default, which gives Realm the no-argument constructor it needs, and the
 * class stays open so Realm can subclass it. The code field is the primary key and identifies a
 * row. Nullable fields stay null when unset, while non-null numbers read 0 or 0.0.
 */
open class PricePlanImpl (

    override var id: Long = 0,

    override var channel: String = "",

    @PrimaryKey
    override var code: String = "",

    override var paymentVariant: String = "",

    override var points: Long = 0,

    override var maxPoints: Long = 0,

    override var pointType: String = "",

    override var pointTypeName: String = "",

    override var money: Double? = null,

    override var maxMoney: Double = 0.0,

    override var startDate: Date? = null,

    override var endDate: Date? = null,

    override var recognitionSchemaCode: String = "",

    override var recognitionTierCode: String = "",

    override var pointsDynamicPricePlanUserSetting: Long? = null,

    override var moneyDynamicPricePlanUserSetting: Double? = null,

    override var pointsDouble: Double = 0.0,

    override var pointsPricePlanFilter: Long? = null,

    override var moneyPricePlanFilter: Double? = null,

    override var pointsAndMoneyPricePlanPointsFilter: Long? = null,

    override var pointsAndMoneyPricePlanMoneyFilter: Double? = null

) : PricePlan, RealmObject()
