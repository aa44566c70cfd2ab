/*
 * Defines the enrollment request bodies that Moshi serializes, with the shapes of the validation
 * rules beside them as interfaces. Every @Json name equals its Kotlin property name, so renaming a
 * property leaves the JSON key unchanged. OmvEnrollData nests one OmvEnrollAddress and one
 * OmvEnrollPermissions, both created by default, so a fresh body always carries those two objects,
 * with null or false fields until they are set.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.data.model

import com.squareup.moshi.Json

/**
 * Only a namespace: it declares no members of its own and just groups the nested types.
 */
interface OmvEnrollDataContract {

    /**
     * A field's validation rule from enrollment-validation: whether it is mandatory and the
     * patterns its value must match.
     */
    interface OmvVerificationData {
        var property: String
        var mandatory: Boolean
        var name: String
        /**
         * Holds a list of patterns, unlike OmvVerificationPattern, which carries a single one.
         */
        var pattern: List<String>
    }

    interface OmvVerificationPattern {
        /**
         * Nullable, so a rule can come without a pattern.
         */
        var pattern: String?
    }

    /**
     * Groups the bodies that are sent as requests.
     */
    interface Request {

        /**
         * The enrollment body; the presenter fills it from the entered values, so every field is
         * settable and left-out values stay null.
         */
        class OmvEnrollData(
                @Json(name = "login") var login: String? = null,
                @Json(name = "password") var password: String? = null,
                @Json(name = "title") var title: String? = null,
                @Json(name = "firstName") var firstName: String? = null,
                @Json(name = "lastName") var lastName: String? = null,
                @Json(name = "birthDate") var birthDate: String? = null,
                @Json(name = "promoterCustomerId") var promoterCustomerId: String? = null,
                @Json(name = "promotionCode") var promotionCode: String? = null,
                @Json(name = "identifierNo") var identifierNo: String? = null,
                @Json(name = "token") var token: String? = null,
                @Json(name = "socialChannel") var socialChannel: String? = null,
                @Json(name = "invitationToken") var invitationToken: String? = null,
                @Json(name = "language") var language: String? = null,
                @Json(name = "preferredChannel") var preferredChannel: String? = null,
                @Json(name = "address") var address: OmvEnrollAddress = OmvEnrollAddress(),
                @Json(name = "permissions") var permissions: OmvEnrollPermissions = OmvEnrollPermissions()
        )

        /**
         * Sent nested under the address key of OmvEnrollData; email and mobile live here rather
         * than at the top level.
         */
        class OmvEnrollAddress(
                @Json(name = "email") var email: String? = null,
                @Json(name = "country") var country: String? = null,
                @Json(name = "postalCode") var postalCode: String? = null,
                @Json(name = "city") var city: String? = null,
                @Json(name = "street") var street: String? = null,
                @Json(name = "house") var house: String? = null,
                @Json(name = "mobile") var mobile: String? = null
        )

        /** Consents default to false; segmentation stays null unless a choice was made. */
        class OmvEnrollPermissions(
                @Json(name = "adverts") var adverts: Boolean = false,
                @Json(name = "email") var email: Boolean = false,
                @Json(name = "facebook") var facebook: Boolean = false,
                @Json(name = "info") var info: Boolean = false,
                @Json(name = "post") var post: Boolean = false,
                @Json(name = "sms") var sms: Boolean = false,
                @Json(name = "phone") var phone: Boolean = false,
                @Json(name = "push") var push: Boolean = false,
                @Json(name = "removeAvatar") var removeAvatar: Boolean = false,
                @Json(name = "segmentation") var segmentation: Boolean? = null
        )

        /**
         * Unlike the enrollment body, the verify and social bodies are immutable data classes
         * compared by value, and a field left unset is an empty string, not null.
         */
        data class OmvEnrollVerifyEmailData(
                @Json(name = "email") val email: String = ""
        )

        /**
         * Carries only the identifier number to be checked, under the same identifierNo key that
         * OmvEnrollData uses.
         */
        data class OmvEnrollVerifyIdentifierData(
                @Json(name = "identifierNo") val identifierNo: String = ""
        )

        /**
         * domain and token travel together; both default to empty strings.
         */
        data class OmvEnrollSocialData(
                @Json(name = "domain") val domain: String = "",
                @Json(name = "token") val token: String = ""
        )
    }
}
