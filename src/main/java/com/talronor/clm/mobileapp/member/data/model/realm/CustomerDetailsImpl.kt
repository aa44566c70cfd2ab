/*
 * Realm-stored customer profile that implements the CustomerDetails interface, with Moshi JSON
 * names on the backing fields for permissions and attributes. Interface-typed properties go
 * through setters that accept only the Realm implementation types before writing the backing
 * fields. A companion helper flattens a few profile fields into an Android Bundle.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import android.os.Bundle

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so the class can be built with no arguments; id
 * defaults to SINGLETON_ID as the primary key.
 */
open class CustomerDetailsImpl(
    override var type: String = "",
    override var firstName: String = "",
    override var lastName: String? = "",
    override var title: String = "",

    @PrimaryKey
    override var id: Long = SINGLETON_ID,

    override var address: AddressImpl? = AddressImpl(),
    override var gender: String = "",
    override var birthDate: String = "",
    override var childEnrolmentEnabled: Boolean = false,
    override var emailConfirmed: Boolean = false,
    override var enrolmentChannel: String = "",
    override var enrolmentDate: String = "",
    override var language: String = "en",
    override var lastModify: String = "",
    override var loanEnabled: Boolean = false,
    override var login: String = "",
    override var mainIdentifier: String = "",
    override var mainPointsBalance: Long = 0,
    override var pointExpirationDisabled: Boolean = false,
    override var preferredChannel: String = "",
    override var redemptionEnabled: Boolean = false,
    override var status: String = "",
    override var statusName: String = "",

    @field:Json(name = "permissions")
    var _permissions: PermissionsImpl? = PermissionsImpl(),

    @field:Json(name = "attributes")
    var _attributes: RealmList<AttributeImpl> = RealmList(),
    override var mobileId: String? = null,
    override var mobileSystem: String? = null,
    override var accountId: Long = 0,
    override var sendAvatarAmount: Int = 0,
    override var facebookConnected: Boolean? = null
) : RealmObject(), CustomerDetails {

    companion object {
        /**
         * Each value goes in as a String. A null lastName or missing address email is stored as
         * null, and the balance becomes decimal text, e.g. 1500 gives "1500".
         */
        fun toBundle(customerDetails: CustomerDetailsImpl): Bundle {
            return Bundle().apply {
                putString("firstName", customerDetails.firstName)
                putString("lastName", customerDetails.lastName)
                // The "barcode" key carries mainIdentifier.
                putString("barcode", customerDetails.mainIdentifier)
                putString("email", customerDetails.address?.email)
                putString("balance", customerDetails.mainPointsBalance.toString())
            }
        }
    }

    override var permissions: Permissions?
        get() = this._permissions
        set(value) {
            // Throws IllegalArgumentException for any other Permissions type, and also for null,
            // because a null value is not a PermissionsImpl.
            require(value is PermissionsImpl)
            this._permissions = value
        }

    // Only Realm-backed attributes can be persisted.
    override var attributes: List<Attribute>
        get() = this._attributes
        set(value) {
            // Passes only when filtering drops no element, so a list mixing in any other Attribute
            // type throws; an empty list passes and stores an empty RealmList.
            require(value.filterIsInstance<AttributeImpl>().size == value.size)
            // The getter hands back this RealmList typed as a plain List.
            val realmAttributes = RealmList<AttributeImpl>()
            realmAttributes.addAll(value.filterIsInstance<AttributeImpl>())
            this._attributes = realmAttributes
        }
}
