/*
 * Declares the read-only shape of an order: who placed it, where it ships and is billed, how it is
 * paid, and its totals in money, points and quantity, with the ordered rewards held as OrderItem
 * entries. The companion constant spells out the orderId property name as a string.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.Address

import java.util.Date

interface Order  {

    val comment : String?

    val currencyCode : String

    val customerId : Long

    val date : Date?

    val deliveryAddress : Address

    val deliveryLocation : String?

    val deliveryMethod : String?

    val deliveryMethodName : String?

    val firstName : String

    val identifierNo : String

    val invoiceAddress : Address

    val lastName : String

    val orderId : Long

    val partnerCode : String

    val partnerName : String

    val paymentMethod : String?

    val rewards : List<OrderItem>

    val status : String?

    val statusName : String?

    val totalMoney : Double

    val totalPointTypes : List<PointType>

    val totalPoints : Long

    val totalQuantity : Long

    val transactionId : Long

    companion object {
        val ORDER_ID = "orderId"
    }

}
