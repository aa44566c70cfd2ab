/*
 * Describes a reward price plan: its payment variant code, point and money amounts with their
 * caps, validity dates, and mutable filter and user-setting values. The two helpers render the
 * nullable amounts as display text.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model

import java.util.Date

interface PricePlan {
    companion object {
        /**
         * paymentVariant holds one of these codes.
         */
        val FLAG_PRICE_PLAN_DYNAMIC = "D"
        val FLAG_PRICE_PLAN_POINTS = "P"
        val FLAG_PRICE_PLAN_MONEY = "M"
        val FLAG_PRICE_PLAN_POINTS_AND_MONEY = "S"
    }

    val recognitionSchemaCode: String
    val endDate: Date?
    val channel: String
    val startDate: Date?
    val money: Double?
    val id: Long
    val paymentVariant: String
    val maxPoints: Long
    val code: String
    var pointsDouble: Double
    val pointType: String
    val maxMoney: Double
    val points: Long?
    var pointsDynamicPricePlanUserSetting: Long?
    var moneyDynamicPricePlanUserSetting: Double?
    var pointsPricePlanFilter: Long?
    var moneyPricePlanFilter: Double?
    var pointsAndMoneyPricePlanMoneyFilter: Double?
    var pointsAndMoneyPricePlanPointsFilter: Long?
    val recognitionTierCode: String
    val pointTypeName: String


    /**
     * Exact, case-sensitive match against the dynamic flag.
     */
    val isDynamicPricePlan get() = this.paymentVariant == FLAG_PRICE_PLAN_DYNAMIC

    fun pointsString(): String {
        // A null amount gives an empty string; points of 150 give "150".
        return if (points != null) points.toString() else ""
    }

    fun moneyString(): String{
        return if(money != null) money.toString() else ""
    }

}
