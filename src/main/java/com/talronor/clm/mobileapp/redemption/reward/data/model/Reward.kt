/*
 * Declares the contract for a catalog reward: descriptive and category data, validity dates,
 * ordering rules, priority and ranking values, wishlist state, and its price plans. The companion
 * holds strings naming these properties, plus dotted paths into price plan and attribute data.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Image

import java.util.Date

interface Reward {
    val category: String
    val deliveryMethod: String
    val catalogPosition: Long
    val code: String
    val type: String
    var isInWishlist: Boolean
    var globalPriority: String?
    val attributes: List<Attribute>
    val endDate: Date?
    val partner: String
    val votesCount: Long
    val description: String
    val categoryName: String
    /**
     * The full set of plans.
     */
    var pricePlans: List<PricePlan>
    /**
     * The subset offered to the customer, assigned separately, so nothing here keeps it in sync
     * with pricePlans.
     */
    var customerAvailablePricePlans: List<PricePlan>
    val status: String
    val orderRequiresApproval: Boolean
    val advertProbability: Long?
    val deliveryMethodName: String
    val categoryDisplayName: String
    var images: List<Image>
    val statusName: String
    var name: String
    val forCharity: Boolean
    val typeName: String
    val startDate: Date?
    val rewardPriority: Long?
    val orderSingleOnly: Boolean
    val orderForRegisteredOnly: Boolean
    val categoryDisplayCode: String
    val mobileVisible: Boolean
    val rankingValue: Float?

    companion object {
        // Each value equals a property name above, for code that refers to fields by name.
        val IS_IN_WISHLIST_FIELD_NAME = "isInWishlist"
        val CODE = "code"
        val CATEGORY = "category"
        val CATEGORY_DISPLAY_CODE = "categoryDisplayCode"
        val NAME = "name"
        val DESCRIPTION = "description"
        val ATTRIBUTE_VALUE = "_attributes.value"
        val ATTRIBUTE_CODE = "_attributes.code"
        val FIELD_START_DATE = "startDate"
        val FIELD_PRIORITY = "rewardPriority"
        val FIELD_GLOBAL_PRIORITY = "globalPriority"
        val FIELD_END_DATE = "endDate"
        // Dotted paths reach a property inside each price plan, here its points.
        val POINTS  = "_pricePlansImpl.points"
        val POINTS_FILTER  = "_pricePlansImpl.pointsPricePlanFilter"
        val MONEY_FILTER  = "_pricePlansImpl.moneyPricePlanFilter"
        val POINTS_AND_MONEY_FILTER_MONEY  = "_pricePlansImpl.pointsAndMoneyPricePlanMoneyFilter"
        val POINTS_AND_MONEY_FILTER_POINTS  = "_pricePlansImpl.pointsAndMoneyPricePlanPointsFilter"
        val PRICE_PLAN_PAYMENT_VARIANT  = "_pricePlansImpl.paymentVariant"
        val PRICE_PLAN_POINT_TYPE  = "_pricePlansImpl.pointType"
        val REWARD = "REWARD"
        // Built from REWARD, so this is "REWARD_CATEGORY"; the next two follow the same pattern.
        val REWARD_CATEGORY = "${REWARD}_CATEGORY"
        val REWARD_POINT_BALANCE = "${REWARD}_POINT_BALANCE"
        val REWARD_ATTRIBUTE = "${REWARD}_ATTRIBUTE"
        val FIELD_STATUS = "status"
        // Status value meaning the reward is active.
        val STATUS_ACTIVE = "A"
    }

}
