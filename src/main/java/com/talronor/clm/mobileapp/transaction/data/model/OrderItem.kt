/*
 * Read-only order line: name, price plan, quantity and totals.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface OrderItem {
    val name: String
    val pricePlanCode: String
    val quantity: Long
    val totalPoints: Long
    val totalMoney: Double
}
