/*
 * Persists a transaction as a Realm object keyed by transactionId, keeping each nested list in a
 * private nullable RealmList and exposing it as an interface-typed list. Setting one of those
 * lists copies it into a new RealmList through realmListOf, keeping only elements of the matching
 * Realm class, while a null list stays null. The companion flattens a list of transactions into a
 * Bundle of per-transaction Bundles holding a few summary fields.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import android.os.Bundle
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.transaction.data.model.IssuedCoupon
import com.talronor.clm.mobileapp.transaction.data.model.Product
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.TransactionPointBalance
import com.talronor.clm.mobileapp.transaction.data.model.TriggeredRule
import com.talronor.clm.mobileapp.transaction.data.model.UsedCoupon
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The stored transaction, as the API sends it (me/transactions, me/transactions/{id}). The lists
 * are kept in RealmLists of their Realm classes, which Moshi fills by their JSON names.
 */
open class TransactionImpl(
    @PrimaryKey
    override var transactionId: Long = 0L,
    override var accountId: Long = 0L,
    override var channel: String? = null,
    override var comments: String? = null,
    override var currencyCode: String? = null,
    override var currencyName: String? = null,
    override var customerId: Long = 0L,
    override var date: Date? = null,
    override var delayedPoints: Long = 0L,
    override var discountValue: Double = 0.0,
    override var identifierId: Long = 0L,
    override var identifierNo: String? = null,
    override var incentiveValue: Double = 0.0,
    override var location: String? = null,
    override var locationName: String? = null,
    override var orderId: Long? = null,
    override var partner: String? = null,
    override var partnerName: String? = null,
    override var paymentMethodName: String? = null,
    override var points: Long = 0L,
    override var processDate: String? = null,
    override var reasonCode: String? = null,
    override var status: String? = null,
    override var statusName: String? = null,
    override var totalValue: Float = 0F,
    override var transactionNo: String? = null,
    override var trnNo: String? = null,
    override var type: String? = null,
    override var typeImageId: String? = null,
    override var typeName: String = "",
    override var typeNameAndDate: String? = null,
    // The filter mapper's default sort key (CLMMapperPredicateViewToDataBase); the API sends none.
    var globalPriority: String? = null,
    @field:Json(name = "attributes") private var _attributes: RealmList<AttributeImpl>? = null,
    @field:Json(name = "issuedCoupons") private var _issuedCoupons: RealmList<IssuedCouponImpl>? = null,
    @field:Json(name = "pointsBalances") private var _pointsBalances: RealmList<TransactionPointBalanceImpl>? = null,
    @field:Json(name = "products") private var _products: RealmList<ProductImpl>? = null,
    @field:Json(name = "triggeredRules") private var _triggeredRules: RealmList<TriggeredRuleImpl>? = null,
    @field:Json(name = "usedCoupons") private var _usedCoupons: RealmList<UsedCouponImpl>? = null
) : RealmObject(), Transaction {

    // Reads return the stored RealmList or null. Writes go through realmListOf, which drops every
    // element that is not an AttributeImpl: a list of one AttributeImpl and one other Attribute
    // stores a single entry. The five list properties below follow the same pattern.
    override var attributes: List<Attribute>?
        get() = _attributes
        set(value) { _attributes = realmListOf(value) }
    override var issuedCoupons: List<IssuedCoupon>?
        get() = _issuedCoupons
        set(value) { _issuedCoupons = realmListOf(value) }
    override var pointsBalances: List<TransactionPointBalance>?
        get() = _pointsBalances
        set(value) { _pointsBalances = realmListOf(value) }
    override var products: List<Product>?
        get() = _products
        set(value) { _products = realmListOf(value) }
    override var triggeredRules: List<TriggeredRule>?
        get() = _triggeredRules
        set(value) { _triggeredRules = realmListOf(value) }
    override var usedCoupons: List<UsedCoupon>?
        get() = _usedCoupons
        set(value) { _usedCoupons = realmListOf(value) }

    companion object {
        /**
         * The transactions for the wearable, one entry each under "transactions".
         */
        fun toBundle(transactionList: List<Transaction>): Bundle {
            // Each transaction becomes its own Bundle, in list order; an empty input still puts an
            // empty list under the key rather than leaving the key out.
            val transactions = transactionList.map {
                Bundle().apply {
                    putLong("transactionId", it.transactionId)
                    putString("typeName", it.typeName)
                    // The date is sent as its epoch milliseconds in a String, and a null date puts
                    // a null String under the key.
                    putString("date", it.date?.time?.toString())
                    putLong("points", it.points)
                    // totalValue is a Float in the model, so it is written with putFloat and keeps
                    // only Float precision.
                    putFloat("totalValue", it.totalValue)
                }
            }
            // Bundle is Parcelable, so the mapped bundles can be stored as a parcelable list; they
            // are copied into an ArrayList because putParcelableArrayList accepts only that type.
            return Bundle().apply { putParcelableArrayList("transactions", ArrayList(transactions)) }
        }
    }
}

/** Only Realm classes can be held in a RealmList: the list is copied with those of type T. */
internal inline fun <reified T> realmListOf(value: List<*>?): RealmList<T>? =
    value?.let { RealmList<T>().apply { addAll(it.filterIsInstance<T>()) } }
