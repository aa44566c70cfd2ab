/*
 * Declares the layers of social sign-in: a backend repository, a use case with per-domain flows,
 * and SDK-facing delegates. Delegates report results through SocialCallback as SocialLoginResult
 * or SocialProfile values. The repository's login and connect methods take the same token, domain
 * and key fields that SocialLoginResult carries. The use case takes only a domain string and
 * returns Rx types, so the callers choose threading and disposal.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DelegateManagerContract
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface SocialContract {
    interface SocialRepository : Architecture.LocalRepository {
        /**
         * Emits authentication data and user details together as one Pair, so a caller gets both
         * from a single success or a single error.
         */
        fun login(socialLoginResult: SocialLoginResult, programId: Long?): Single<Pair<AuthenticationData, UserLoginDetails>>
        fun enroll(socialToken: String, socialDomain: String): Completable
        /**
         * This overload sends a completed registration form as JSON, where the other one sends a
         * social token and domain.
         */
        fun enroll(registrationFormJson: String): Completable
        fun connectWithSocial(socialToken: String, socialDomain: String, socialKey: String? = null,
                              clientIdParameterCode: String? = null): Completable
        fun disconnectFromSocial(socialDomain: String): Completable
    }

    interface SocialUseCase : Architecture.UseCase {
        /**
         * Maybe<Any> leaves the emitted type open, so callers must check it at runtime.
         */
        fun login(socialDomain: String, programId: Long?): Maybe<Any>
        fun enroll(socialDomain: String): Maybe<SocialResultContract.SocialEnrollResult>
        fun finalizeB2cEnroll(registrationFormJson: String): Completable
        fun connectWithSocial(socialDomain: String): Maybe<Any>
        fun disconnectFromSocial(socialDomain: String): Completable
        fun fetchProfile(socialDomain: String, token: String): Single<SocialProfile>
    }

    interface SocialDelegate : DelegateManagerContract.Delegate {
        fun login(callback: SocialCallback<SocialLoginResult>)
        fun logOut(callback: SocialCallback<Unit>)
        fun fetchProfile(callback: SocialCallback<SocialProfile>)
    }

    /**
     * onCancel is kept apart from onError, so a user cancel carries no Throwable.
     */
    interface SocialCallback<T> {
        fun onSuccess(result: T)
        fun onError(error: Throwable)
        fun onCancel()
    }

    interface SocialDelegatesManager : DelegateManagerContract.DelegatesManager<SocialDelegate>

    /**
     * Defaults let a profile be built from partial data: names become empty strings and the other
     * fields become null.
     */
    data class SocialProfile(
            val firstName: String = "",
            val lastName: String = "",
            val email: String? = null,
            val birthday: String? = null,
            val socialLoginResult: SocialLoginResult? = null
    )

    /**
     * Only userId, token and socialChannel are required.
     */
    data class SocialLoginResult(
            val userId: String,
            val token: String,
            val socialChannel: String,
            val tokenKey: String? = null,
            val clientIdParameterCode: String? = null,
            val domain: String? = null
    )

    data class SocialResponseAddressData(
            val email: String?,
    )

    data class SocialResponseData(
            val firstName: String?,
            val lastName: String?,
            val socialChannel: String?,
            val token: String?,
            val address: SocialResponseAddressData = SocialResponseAddressData(null)
    )

    /**
     * Sealed, so a when over results must cover exactly these three cases.
     */
    sealed class SocialEnrollResult {
        object SocialEnrollSuccess : SocialEnrollResult()
        class SocialEnrollIncompleteData(val registrationFormJson: SocialResponseData) : SocialEnrollResult()
        class SocialEnrollError(val error: Throwable) : SocialEnrollResult()
    }

    /**
     * The message is fixed and no cause is attached.
     */
    class SocialProfileFetchError : Throwable("Failed to fetch user profile - no active social account.")

}
