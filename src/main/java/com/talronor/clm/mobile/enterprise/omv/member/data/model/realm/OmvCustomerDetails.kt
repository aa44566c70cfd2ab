/*
 * Realm-stored customer profile that Moshi also fills from JSON: the JSON keys "attributes" and
 * "permissions" go into the underscore backing fields, which are Realm-typed. Public properties
 * expose those fields through the member contract's interface types. Every instance built with the
 * defaults shares the SINGLETON_ID primary key.
 */
package com.talronor.clm.mobile.enterprise.omv.member.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * Realm needs an open class and a no-argument constructor, which Kotlin generates because every
 * parameter has a default.
 */
open class OmvCustomerDetails(

	@PrimaryKey
	override var id: Long = SINGLETON_ID,
	override var facebookLoginEnabled: Boolean = false,
	override var googleLoginEnabled: Boolean = false,
	override var type: String = "",
	override var firstName: String = "",
	override var lastName: String? = "",
	override var title: String = "",
	override var virtualCardNo: String = "",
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
	override var mainPointsBalance: Long = 0L,
	override var pointExpirationDisabled: Boolean = false,
	override var preferredChannel: String = "",
	override var redemptionEnabled: Boolean = false,
	override var status: String = "",
	override var statusName: String = "",
	@field:Json(name = "attributes")
	var _attributes: RealmList<AttributeImpl> = RealmList(),
	@field:Json(name = "permissions")
	var _permissions: PermissionsImpl? = PermissionsImpl(),
	override var salutName: String? = "",
	override var mobileId: String? = null,
	override var mobileSystem: String? = null,
	override var sendAvatarAmount: Int = 0,
	override var facebookConnected: Boolean? = null,
	override var termAndConditionAcceptedDate: Date? = null,
	override var sendAvatarTimestamp: Long = 0L,
	override var accountId: Long = 0L

) : RealmObject(), OmvMemberDataContract.OmvCustomerDetails {

	// The getter hands back the live backing RealmList as a read-only List, without copying it.
	override var attributes: List<Attribute>
		get() = _attributes
		set(value) {
			// Throws IllegalArgumentException if any element is not an AttributeImpl, so the
			// filter below never drops anything silently; for example, a list of three with one
			// foreign implementation fails here.
			require(value.filterIsInstance<AttributeImpl>().size == value.size)
			// Builds a fresh RealmList instead of mutating the current one.
			_attributes = RealmList<AttributeImpl>().apply {
				addAll(value.filterIsInstance<AttributeImpl>())
			}
		}

	override var permissions: Permissions?
		get() = _permissions
		set(value) {
			// Null is not a PermissionsImpl, so null throws as well; the check also smart-casts
			// value for the next line.
			require(value is PermissionsImpl)
			_permissions = value
		}
}
