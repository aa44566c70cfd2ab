/*
 * Groups the request bodies for the login flows as Moshi-annotated data classes, each field
 * written under the JSON key named in its @Json annotation.
 */
package com.talronor.clm.mobile.enterprise.omv.login.data.model

import com.squareup.moshi.Json

interface OmvLoginDataContract {

    interface Request {

        data class OmvResendVerificationData (
                @Json(name = "email")
                val email: String = ""
        )

        data class OmvTerminationAccountData (
                @Json(name = "token")
                val token: String = ""
        )

        data class OmvActivationAccountData (
                @Json(name = "token")
                val token: String = ""
        )

        /**
         * Both password entries are carried as given, with no match check here, and every field
         * defaults to an empty string when omitted.
         */
        data class OmvChangePasswordData (
                @Json(name = "token")
                val token: String = "",
                @Json(name = "newPassword")
                val newPassword: String = "",
                @Json(name = "confirmPassword")
                val confirmPassword: String = ""
        )
    }
}
