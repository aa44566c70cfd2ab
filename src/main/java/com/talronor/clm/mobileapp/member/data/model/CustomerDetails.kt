/*
 * Describes a member's profile as a property contract that CustomerDetailsImpl fulfils, as
 * registered in CustomerDetailsModelHandler. The var members can be both read and written,
 * covering identity, contact, enrolment and attributes, while the val members, such as status,
 * balance and feature flags, offer no setter here.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions

interface CustomerDetails {

    var id: Long

    var type: String

    var preferredChannel: String

    var login: String

    var title: String

    var firstName: String

    var lastName: String?

    var gender: String

    var sendAvatarAmount: Int

    var accountId: Long

    var mobileId: String?

    var mobileSystem: String?

    var birthDate: String

    var emailConfirmed: Boolean

    var childEnrolmentEnabled: Boolean

    var enrolmentDate: String

    var enrolmentChannel: String

    var attributes: List<Attribute>

    var language: String

    val address: Address?

    val status: String?

    val statusName: String?

    val lastModify: String?

    val facebookConnected: Boolean?

    val mainIdentifier: String?

    val mainPointsBalance: Long

    val loanEnabled: Boolean

    val redemptionEnabled: Boolean

    val pointExpirationDisabled: Boolean

    /**
     * Unlike the nullable members just above it, permissions can be replaced as well as read.
     */
    var permissions: Permissions?

}
