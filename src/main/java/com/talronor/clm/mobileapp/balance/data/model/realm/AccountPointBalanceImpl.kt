/*
 * Realm-storable AccountPointBalance: it is open, and every field has a default, giving the
 * no-argument constructor Realm needs, and it declares no primary key.
 */
package com.talronor.clm.mobileapp.balance.data.model.realm

import com.talronor.clm.mobileapp.balance.data.model.AccountPointBalance
import io.realm.RealmObject

open class AccountPointBalanceImpl(
    override var pointType: String = "",
    override var pointTypeName: String = "",
    override var points: Long = 0,
    override var balanceDate: String = "",
    override var customerId: Long = 0
) : RealmObject(), AccountPointBalance
