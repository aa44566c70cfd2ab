/*
 * Realm-storable Balance keyed on pointType, so a Realm holds at most one row per point type.
 */
package com.talronor.clm.mobileapp.balance.data.model.realm

import com.talronor.clm.mobileapp.balance.data.model.Balance
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BalanceImpl(
    @PrimaryKey override var pointType: String = "",
    override var pointTypeName: String = "",
    override var points: Long = 0,
    override var balanceDate: String = ""
) : RealmObject(), Balance
