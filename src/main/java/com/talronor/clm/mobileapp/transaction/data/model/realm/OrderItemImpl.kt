package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.OrderItem
import io.realm.RealmObject

/** One reward of an order. */
open class OrderItemImpl(
    override var name: String = "",
    override var pricePlanCode: String = "",
    override var quantity: Long = 0L,
    override var totalPoints: Long = 0L,
    override var totalMoney: Double = 0.0
) : RealmObject(), OrderItem
