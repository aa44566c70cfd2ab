/*
 * Realm-storable BalanceWrapper under a fixed ID. Moshi fills the private RealmLists from the JSON
 * names, and the public List properties read those lists and, when set, rebuild them from
 * Realm-backed elements only.
 */
package com.talronor.clm.mobileapp.balance.data.model.realm

import com.talronor.clm.mobileapp.balance.data.model.AccountPointBalance
import com.talronor.clm.mobileapp.balance.data.model.Balance
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every wrapper built with the default id shares SINGLETON_ID as its primary key.
 */
open class BalanceWrapperImpl(
    @PrimaryKey private var id: Long = SINGLETON_ID,
    override var totalPointBalance: Long = 0,
    @field:Json(name = "pointBalances")
    private var _pointBalances: RealmList<BalanceImpl> = RealmList(),
    override var totalHouseholdPointBalance: Long = 0,
    @field:Json(name = "householdPointBalances")
    private var _householdPointBalances: RealmList<AccountPointBalanceImpl> = RealmList()
) : RealmObject(), BalanceWrapper {

    // Only realm-backed implementations can be stored in the RealmList
    override var householdPointBalances: List<AccountPointBalance>
        get() = _householdPointBalances
        set(value) {
            // For example, a list of two where one is a plain AccountPointBalance filters down to
            // one element.
            val filtered = (value as List<*>).filterIsInstance<AccountPointBalanceImpl>()
            // Fails with IllegalArgumentException instead of silently dropping non-Realm elements.
            require(filtered.size == value.size)
            _householdPointBalances = RealmList<AccountPointBalanceImpl>().apply { addAll(filtered) }
        }

    override var pointBalances: List<Balance>
        get() = _pointBalances
        set(value) {
            // An empty list passes the check and stores an empty RealmList.
            val filtered = (value as List<*>).filterIsInstance<BalanceImpl>()
            require(filtered.size == value.size)
            _pointBalances = RealmList<BalanceImpl>().apply { addAll(filtered) }
        }
}
