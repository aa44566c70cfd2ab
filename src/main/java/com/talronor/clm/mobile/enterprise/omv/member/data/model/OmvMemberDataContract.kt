/*
 * Defines the JSON shapes used to send customer data and the contract a customer-details object
 * must satisfy. OmvSendCustomer is the top-level request body and may nest an OmvSendAddress and
 * an OmvSendPermissions. Moshi's @Json annotation binds each property to its JSON key. Response
 * has no members. OmvCustomerDetails extends CustomerDetails with extra writable properties and
 * restates several inherited ones.
 */
package com.talronor.clm.mobile.enterprise.omv.member.data.model

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.squareup.moshi.Json
import java.util.Date

interface OmvMemberDataContract {

    interface Response {

        /*RESPONSES*/

    }

    interface Request {

        /*REQUESTS*/

        data class OmvSendCustomer(
            @Json(name = "firstName") val firstName: String?,
            @Json(name = "lastName") val lastName: String?,
            @Json(name = "birthDate") val birthDate: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "address") val address: OmvSendAddress? = null,
            @Json(name = "permissions") val permissions: OmvSendPermissions? = null,
            @Json(name = "preferredChannel") val preferredChannel: String? = null
        )

        /**
         * Every channel flag defaults to false, so a consent that is not passed is sent as
         * declined. Only segmentation is nullable and defaults to null, which keeps "not given"
         * apart from false.
         */
        data class OmvSendPermissions(
            @Json(name = "adverts") val adverts: Boolean = false,
            @Json(name = "email") val email: Boolean = false,
            @Json(name = "facebook") val facebook: Boolean = false,
            @Json(name = "info") val info: Boolean = false,
            @Json(name = "post") val post: Boolean = false,
            @Json(name = "sms") val sms: Boolean = false,
            @Json(name = "phone") val phone: Boolean = false,
            @Json(name = "push") val push: Boolean = false,
            @Json(name = "segmentation") val segmentation: Boolean? = null
        )

        /**
         * No property here has a default, so all seven must be passed, even if only as null.
         */
        data class OmvSendAddress(
            @Json(name = "email") val email: String?,
            @Json(name = "street") val street: String?,
            @Json(name = "postalCode") val postalCode: String?,
            @Json(name = "city") val city: String?,
            @Json(name = "mobile") val mobile: String?,
            @Json(name = "house") val house: String?,
            @Json(name = "country") val country: String?,
        )
    }

    /**
     * Implementations must expose each listed property as a var. Among the restated members,
     * firstName and birthDate are non-null while lastName stays nullable.
     */
    interface OmvCustomerDetails: CustomerDetails {
        var facebookLoginEnabled: Boolean
        var googleLoginEnabled: Boolean
        var virtualCardNo: String
        var salutName: String?
        override var mainPointsBalance: Long
        var sendAvatarTimestamp: Long
        var termAndConditionAcceptedDate: Date?
        override var accountId: Long
        override var login: String
        override var language: String
        override var gender: String
        override var firstName: String
        override var lastName: String?
        override var birthDate: String
        override var permissions: Permissions?
    }

}
