package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.TransactionPointBalance
import io.realm.RealmObject

/** Points of one point type that a transaction gave or took. */
open class TransactionPointBalanceImpl(
    override var pointType: String = "",
    override var pointTypeName: String = "",
    override var points: Long = 0L,
    override var mainBalance: Boolean? = null
) : RealmObject(), TransactionPointBalance
