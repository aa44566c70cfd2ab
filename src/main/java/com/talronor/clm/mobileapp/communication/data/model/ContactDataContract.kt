/*
 * Groups the request body sent when a contact case is submitted; Moshi maps both nullable fields
 * to the JSON keys "description" and "email".
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.squareup.moshi.Json

interface ContactDataContract {

    interface Request {

        data class SendCaseRequest(
                @Json(name = "description")
                var description: String? = null,

                @Json(name = "email")
                var email: String? = null)
    }
}
