/*
 * Groups the user contracts: a local repository that exposes stored login details directly or as a
 * Single of an optional, and a use case covering login-state checks, data clearing and both
 * reactive and fire-and-forget logout.
 */
package com.talronor.clm.mobileapp.core.domain.user

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Single

interface UserContract {

    interface UserRepository : Architecture.LocalRepository {
        fun getUser(): UserLoginDetails?
        fun getUserSingle(): Single<ClmOptional<UserLoginDetails>>
    }

    interface UserUseCase {
        fun isLoggedAsGuest():Boolean
        fun logout(channel: String = "O"): Completable
        fun logout()
        fun isLoggedIn() : Boolean
        fun clearUserData(): Completable
        fun logoutLocally(): Completable
    }

}
