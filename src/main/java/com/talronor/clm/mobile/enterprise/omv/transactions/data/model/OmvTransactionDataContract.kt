/*
 * Declares read-only transaction views that Realm-backed classes implement; the outer interface
 * only groups the two contracts.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.data.model

import com.talronor.clm.mobileapp.transaction.data.model.CounterHistory
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import io.realm.RealmList

import java.util.Date

interface OmvTransactionDataContract {
    interface OmvTransaction : Transaction {
        val dateLong: Long
        val locationId: Long
        /**
         * The out projection accepts a RealmList of any CounterHistory subtype, readable only as
         * CounterHistory.
         */
        val qualifyingCounters: RealmList<out CounterHistory>
    }

    interface OmvHouseholdMemberTransaction {
        val transactionId: Long
        val accountId: Long
        val customerId: Long
        /**
         * An implementing class may narrow these nullable strings to non-null var properties.
         */
        val type: String?
        val date: Date?
        val typeName: String?
        val points: Long
        val status: String?
        val statusName: String?
        val totalValue: Float
        val channel: String?
        val location: String?
        val locationName: String?
        val transactionNo: String?
        val locationId: Long
        val identifierNo: String?
        val identifierId: Long
        val currencyCode: String?
        val currencyName: String?
        val partner: String?
        val partnerName: String?
        val processDate: String?
        val incentiveValue: Double
        val discountValue: Double
        val delayedPoints: Long
        val comments: String?
        val reasonCode: String?
        val trnNo: String?
        val orderId: Long?
        val paymentMethodName: String?
        val dateLong: Long
    }
}
