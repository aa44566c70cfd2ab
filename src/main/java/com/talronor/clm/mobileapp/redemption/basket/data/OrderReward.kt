/*
 * One reward line of an order: a price plan code, a quantity and optional points.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

open class OrderReward(
        val pricePlanCode : String,
        val quantity : Int,
        val points: Long?
)
