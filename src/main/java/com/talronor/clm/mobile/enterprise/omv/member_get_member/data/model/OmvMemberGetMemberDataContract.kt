/*
 * Moshi-mapped response carrying an invitation code and its invitation message, both non-null
 * strings read from JSON keys of the same names.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model

import com.squareup.moshi.Json

interface OmvMemberGetMemberDataContract {
    interface Response{
        data class OmvMemberGetMemberResponse(
            @Json(name = "invitationCode") val invitationCode:String,
            @Json(name = "invitationMessage") val invitationMessage:String
        )
    }
}
