/*
 * Holds one partner's order: its name, status, currency code and items, each defaulting to empty.
 */
package com.talronor.clm.mobile.enterprise.transaction.data

import com.talronor.clm.mobileapp.transaction.data.model.OrderItem

class OrderSuppliersItem(
        val partnerName: String = "",
        val orderStatus: String = "",
        val currencyCode: String = "",
        val itemList: List<OrderItem> = emptyList()
)
