/*
 * Declares the OMV social use-case and repository contracts on top of the shared social ones. For
 * pre-enrolment the use case takes only a channel name, while the repository takes a prepared
 * OmvEnrollSocialData, so the use case must build that request before calling down.
 */
package com.talronor.clm.mobile.enterprise.omv.social

import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobileapp.social.SocialContract

import io.reactivex.Completable
import io.reactivex.Observable

interface OmvSocialContract {

    interface OmvSocialUseCase : SocialContract.SocialUseCase {
        fun login(): Completable

        fun socialPreEnroll(socialChannel: String): Observable<SocialContract.SocialEnrollResult>

        fun socialEnroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable
    }

    interface OmvSocialRepository : SocialContract.SocialRepository {
        fun login(): Completable

        fun socialPreEnroll(data: OmvEnrollDataContract.Request.OmvEnrollSocialData): Completable

        fun socialEnroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable
    }
}
