/*
 * Implements the OMV social repository. Login, pre-enrolment and enrolment go to
 * OmvSocialRestRepository, and social sign-in goes to TokenRestRepository. The SocialRepository
 * superclass receives the token, remote and local repositories; this class only adds or replaces
 * the calls below.
 */
package com.talronor.clm.mobile.enterprise.omv.social.data

import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.social.OmvSocialContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.social.data.SocialRepository

import io.reactivex.Completable
import io.reactivex.Single

class OmvSocialRepository(
    tokenRepository: Architecture.TokenRepository,
    private val omvRemoteRepository: OmvSocialRestRepository,
    private val enrollRemoteRepository: OmvEnrollRemoteRepository,
    private val tokenRestRepository: TokenRestRepository,
    remoteRepository: SocialRemoteRepository,
    localRepository: Architecture.LocalRepository
) : SocialRepository(tokenRepository, remoteRepository, localRepository), OmvSocialContract.OmvSocialRepository {

    override fun login(): Completable {
        return omvRemoteRepository.login()
    }

    /**
     * Builds the login details from the social token, domain and program id, then authorizes with
     * the token service. It pairs the returned AuthenticationData with those details so the caller
     * can store both. A null programId is passed on as null, not as a string.
     */
    override fun login(socialLoginResult: SocialContract.SocialLoginResult, programId: Long?): Single<Pair<AuthenticationData, UserLoginDetails>> {
        val userLoginDetails: UserLoginDetails =
            UserLoginDetailsImpl(programId = programId, socialToken = socialLoginResult.token, socialDomain = socialLoginResult.domain)

        return tokenRestRepository
            .authorizeSocial(
                programId = programId?.toString(), socialToken = socialLoginResult.token, ssoChannel = socialLoginResult.domain
            )
            .map { it to userLoginDetails }
    }

    /**
     * Passes pre-enrolment data straight to the REST layer without touching local data.
     */
    override fun socialPreEnroll(data: OmvEnrollDataContract.Request.OmvEnrollSocialData): Completable {
        return omvRemoteRepository.preEnroll(data = data)
    }

    override fun socialEnroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable {
        return omvRemoteRepository.enroll(data = data)
    }
}
