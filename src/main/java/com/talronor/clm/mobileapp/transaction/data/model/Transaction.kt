/*
 * Declares the read-only view of a loyalty transaction: the customer, account and identifier it
 * belongs to, where and through which partner it happened, its values and points, and the coupons,
 * rules, balances and products it touched. The companion holds string keys, some matching property
 * names.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

import java.util.Date

interface Transaction {

    val accountId : Long

    val attributes : List<Attribute>?

    val channel : String?

    val comments : String?

    val currencyCode : String?

    val currencyName : String?

    val customerId : Long

    val date : Date?

    val delayedPoints : Long

    val discountValue : Double

    val identifierId : Long

    val identifierNo : String?

    val incentiveValue : Double

    val issuedCoupons : List<IssuedCoupon>?

    val location : String?

    val locationName : String?

    val orderId : Long?

    val partner : String?

    val partnerName : String?

    val paymentMethodName : String?

    val points : Long

    val pointsBalances : List<TransactionPointBalance>?

    val processDate : String?

    val products : List<Product>?

    val reasonCode : String?

    val status : String?

    val statusName : String?

    val totalValue : Float

    val transactionId : Long

    val transactionNo : String?

    val triggeredRules : List<TriggeredRule>?

    val trnNo : String?

    val type : String?

    var typeImageId : String?

    val typeName : String

    /**
     * Unlike the other properties, typeNameAndDate and typeImageId are var, so callers may set
     * them on a Transaction after it is built.
     */
    var typeNameAndDate : String?

    val usedCoupons : List<UsedCoupon>?

    companion object {
        // TYPE_NAME, TRANSACTION_ID, FIELD_TRANSACTION_DATE and TYPE_NAME_AND_DATE spell property
        // names of this interface, while TRANSACTION and TRANSACTION_TYPES match no property.
        val TYPE_NAME = "typeName"
        val TRANSACTION = "TRANSACTION"
        val TRANSACTION_TYPES = "TRANSACTION_TYPES"
        val TRANSACTION_ID = "transactionId"
        val FIELD_TRANSACTION_DATE = "date"
        val TYPE_NAME_AND_DATE = "typeNameAndDate"
    }

}
