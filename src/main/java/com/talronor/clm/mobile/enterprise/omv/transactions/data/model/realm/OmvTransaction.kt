package com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistoryImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionImpl
import io.realm.RealmList

/**
 * The stored omv transaction: the base transaction with its date in milliseconds, the location id
 * and the qualifying counters the API sends with it.
 */
open class OmvTransaction(
    override var dateLong: Long = 0,
    override var locationId: Long = 0,
    override var qualifyingCounters: RealmList<CounterHistoryImpl> = RealmList()
) : TransactionImpl(), OmvTransactionDataContract.OmvTransaction
