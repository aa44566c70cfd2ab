/*
 * Fetches an auth token, then asks the REST service for an invitation code and returns the
 * response as a Single. Local storage calls are forwarded to localRepository through delegation.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member.data

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model.OmvMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class OmvMemberGetMemberRepository (
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: OmvMemberGetMemberRestRepository
) : OmvMemberGetMemberContract.OmvMemberGetMemberRepository, Architecture.LocalRepository by localRepository {
    override fun generateMessageAndInvitationCode(): Single<OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse> {
        // observeOn moves the flatMap, and so the subscription to the REST call, onto the IO
        // scheduler. The raw token string becomes the Authorization header.
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMap { token ->
            remoteRepository.generateMessageAndInvitationCode(token.token)
        }
    }
}
