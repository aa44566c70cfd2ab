/*
 * Retrofit declaration of the POST endpoint that issues an invitation code, authenticated by the
 * Authorization header.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member.data

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model.OmvMemberGetMemberDataContract
import io.reactivex.Single
import retrofit2.http.Header
import retrofit2.http.POST

interface OmvMemberGetMemberRestRepository {
    /**
     * Kotlin callers that omit contentType send application/json as the Content-Type header.
     */
    @POST("/b2c/me/generate-mgm-invitation-code")
    fun generateMessageAndInvitationCode(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String = "application/json"
    ): Single<OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse>
}
