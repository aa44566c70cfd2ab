/*
 * Persists an order as a Realm object keyed by orderId and filled from JSON by Moshi, with a
 * default on every constructor parameter so the no-argument construction Realm requires works.
 * Nested addresses and lists sit in private underscored fields that Moshi fills by their JSON
 * names, and the Order interface reads them through getters that hide nulls and the Realm list
 * types.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.OrderItem
import com.talronor.clm.mobileapp.transaction.data.model.PointType
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/** The stored order, as the API sends it (me/orders, me/orders/{id}). */
open class OrderImpl(
    @PrimaryKey
    override var orderId: Long = 0L,
    override var comment: String? = null,
    override var currencyCode: String = "",
    override var customerId: Long = 0L,
    override var date: Date? = null,
    override var deliveryLocation: String? = null,
    override var deliveryMethod: String? = null,
    override var deliveryMethodName: String? = null,
    override var firstName: String = "",
    override var identifierNo: String = "",
    override var lastName: String = "",
    override var partnerCode: String = "",
    override var partnerName: String = "",
    override var paymentMethod: String? = null,
    override var status: String? = null,
    override var statusName: String? = null,
    override var totalMoney: Double = 0.0,
    override var totalPoints: Long = 0L,
    override var totalQuantity: Long = 0L,
    override var transactionId: Long = 0L,
    @field:Json(name = "deliveryAddress") private var _deliveryAddress: AddressImpl? = null,
    @field:Json(name = "invoiceAddress") private var _invoiceAddress: AddressImpl? = null,
    @field:Json(name = "rewards") private var _rewards: RealmList<OrderItemImpl> = RealmList(),
    @field:Json(name = "totalPointTypes") private var _totalPointTypes: RealmList<PointTypeImpl> = RealmList()
) : RealmObject(), Order {
    /**
     * A missing address yields a new empty AddressImpl on each read, so callers never get null,
     * but two reads never give the same object.
     */
    override val deliveryAddress: Address get() = _deliveryAddress ?: AddressImpl()
    override val invoiceAddress: Address get() = _invoiceAddress ?: AddressImpl()
    /**
     * The RealmList itself is returned, so for a managed order it stays live and is bound to its
     * Realm's thread.
     */
    override val rewards: List<OrderItem> get() = _rewards
    override val totalPointTypes: List<PointType> get() = _totalPointTypes
}
