/*
 * Defines a household customer record that Realm can persist and Moshi can parse from JSON. Each
 * balance list lives in a private RealmList field tied to its JSON key. Public properties expose
 * these fields as plain interface lists, and their setters copy incoming items into a new
 * RealmList.
 */
package com.talronor.clm.mobileapp.household.data.model.realm

import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor that Realm needs
 * to instantiate the model.
 */
open class HouseholdCustomerImpl(
    @PrimaryKey
    override var id: Long = 0,
    override var firstName: String = "",
    override var householdRelationshipType: String? = null,
    override var guardianId: Long? = null,
    override var language: String = "",
    override var lastName: String = "",
    override var loanEnabled: Boolean = true,
    override var mainIdentifier: String = "",
    override var mainPointContribution: Long = 0,
    @field:Json(name = "pointTypesContribution")
    private var _pointTypesContribution: RealmList<HouseholdBalanceImpl> = RealmList(),
    override var redemptionEnabled: Boolean = true,
    override var status: String = "",
    override var statusName: String = "",
    override var redemptionPrivilege: Boolean = false,
    override var title: String = "",
    override var childEnrolmentPrivilege: Boolean = true,
    override var takeLoanPrivilege: Boolean = true,
    override var customerId: Long = 0,
    override var mainPointsBalance: Long? = 0,
    @field:Json(name = "pointTypesBalance")
    private var _pointTypesBalance: RealmList<HouseholdBalanceImpl> = RealmList()
): RealmObject(), HouseholdDataContract.HouseholdCustomer {

    // Only Realm-backed balances can be stored; any other implementation is rejected.
    override var pointTypesContribution: List<HouseholdDataContract.HouseholdBalance>
        get() = _pointTypesContribution
        set(value) {
            val impl = value.filterIsInstance<HouseholdBalanceImpl>()
            // With three items of which one is another HouseholdBalance type, impl has two, so
            // this throws IllegalArgumentException before the backing list is replaced.
            require(impl.size == value.size)
            // Builds a fresh RealmList instead of keeping the caller's list object.
            this._pointTypesContribution = RealmList<HouseholdBalanceImpl>().apply { addAll(impl) }
        }

    /**
     * Follows the same all-or-nothing rule as pointTypesContribution, backed by the field mapped
     * to JSON "pointTypesBalance".
     */
    override var pointTypesBalance: List<HouseholdDataContract.HouseholdBalance>
        get() = _pointTypesBalance
        set(value) {
            val impl = value.filterIsInstance<HouseholdBalanceImpl>()
            require(impl.size == value.size)
            this._pointTypesBalance = RealmList<HouseholdBalanceImpl>().apply { addAll(impl) }
        }

}
