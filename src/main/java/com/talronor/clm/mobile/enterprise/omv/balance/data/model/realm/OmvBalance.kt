/*
 * Stores one point balance as a Realm object that also satisfies the read-only balance interface,
 * with defaults on every field.
 */
package com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every instance built without an explicit id shares the SINGLETON_ID primary key, so callers must
 * set id to keep balances distinct.
 */
open class OmvBalance(
        @PrimaryKey var id: Long = SINGLETON_ID,
        override var pointType: String = "",
        override var pointTypeName: String = "",
        override var points: Long = 0L,
        override var balanceDate: String = "",
        override var mainBalance: Boolean = false,
        override var customerId: Long = 0L
) : RealmObject(), OmvBalanceDataContract.OmvBalance
