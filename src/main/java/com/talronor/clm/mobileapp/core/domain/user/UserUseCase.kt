/*
 * Tracks login state through the stored UserLoginDetails and handles logout by clearing its
 * loggedIn flag, notifying the LogoutListener and revoking the token. Reactive results are moved
 * to the Android main thread.
 */
package com.talronor.clm.mobileapp.core.domain.user

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserUseCase(
    val repository: UserContract.UserRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val realmDataConfig: RealmDataConfiguration,
    val logoutCallback: LogoutListener,
) : UserContract.UserUseCase {

    /**
     * Fire-and-forget variant: local state is saved before the listener runs, and listener errors
     * are swallowed.
     */
    override fun logout() {
        repository.getUser()?.run {
            loggedIn = false
            repository.save(this)
        }
        logoutCallback.onCallback()
            .onErrorComplete()
            .subscribe()
    }

    override fun isLoggedIn(): Boolean {
        return repository.getUser()?.loggedIn ?: false
    }

    override fun isLoggedAsGuest(): Boolean {
        return repository.getUser()?.loggedAsGuest ?: false
    }

    /**
     * The removal runs on the subscribing thread because no subscribeOn is set, and only the
     * configured classes survive it.
     */
    override fun clearUserData(): Completable{
        return Completable.fromCallable {
            repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun logoutLocally(): Completable {
        return Completable.fromCallable { repository.getUser()?.run {
            loggedIn = false
            repository.save(this)
        } }
    }

    /**
     * The listener runs first, so if it fails the chain stops before the local logout. Token
     * revocation runs on the io scheduler, and a failure there still completes.
     */
    override fun logout(channel: String): Completable {
        return logoutCallback.onCallback()
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(logoutLocally())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(tokenRepository.revokeToken()
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
            )
            .observeOn(AndroidSchedulers.mainThread())
    }
}
