/*
 * Stores a household member transaction as a Realm object that meets the read-only contract with
 * mutable properties. Every constructor parameter has a default, which gives the no-argument
 * constructor that Realm needs. The class is open so that Realm can generate its proxy subclass.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * transactionId is the primary key, so each stored row needs a distinct id, and every id left
 * unset gets the default 0; strings default to empty, and only date and orderId default to null.
 */
open class OmvHouseholdMemberTransaction(
    @PrimaryKey
    override var transactionId: Long = 0,
    override var accountId: Long = 0,
    override var customerId: Long = 0,
    override var type: String = "",
    override var date: Date? = null,
    override var typeName: String = "",
    override var points: Long = 0,
    override var status: String = "",
    override var statusName: String = "",
    override var totalValue: Float = 0F,
    override var channel: String = "",
    override var location: String = "",
    override var locationName: String = "",
    override var transactionNo: String = "",
    override var locationId: Long = 0,
    override var identifierNo: String = "",
    override var identifierId: Long = 0,
    override var currencyCode: String = "",
    override var currencyName: String = "",
    override var partner: String = "",
    override var partnerName: String = "",
    override var processDate: String = "",
    override var incentiveValue: Double = 0.0,
    override var discountValue: Double = 0.0,
    override var delayedPoints: Long = 0,
    override var comments: String = "",
    override var reasonCode: String = "",
    override var trnNo: String = "",
    override var orderId: Long? = null,
    override var paymentMethodName: String = "",
    override var dateLong: Long = 0
) : RealmObject(),
    OmvTransactionDataContract.OmvHouseholdMemberTransaction {

}
