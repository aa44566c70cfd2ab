/*
 * Runs login for the login screen: the login repository authenticates, then the returned token and
 * user details are saved locally with the user marked logged in. The three-argument login clears
 * local data when a different user logs in, stores a combined token header as AuthData, and sets
 * the token tracker to VALID once every save has called back. Biometric login makes no server call
 * and only flags the stored user as logged in.
 */
package com.talronor.clm.mobileapp.login.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.AuthData
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.Program
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class LoginUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        schedulerApplier: Architecture.SchedulerApplier,
        private val repository: LoginContract.LoginRepository,
        private val userRepository: UserContract.UserRepository,
        private val biometric: BiometricContract.Biometric,
        private val tokenRepository: Architecture.TokenRepository,
        private val applicationState: ApplicationContract.ApplicationState,
        private val realmDataConfig: RealmDataConfiguration
) : UseCase(schedulerApplier, applicationState), LoginContract.LoginUseCase {

    /**
     * Runs only after the prompt reports success; success is called from the save callback, so it
     * fires after the save. With no stored user, null is still passed to save.
     */
    override fun biometricAuth(username: String, success: () -> Unit) {
        biometric.showPrompt(username) {
            val user = userRepository.getUser()
            user?.let { it.loggedIn = true }
            repository.save(user) { success() }
        }
    }

    override fun doSupportBiometric(): Boolean = biometric.doSupportBiometric()

    override fun getUser(): UserLoginDetails? = userRepository.getUser()

    override fun getUserSingle(): Single<ClmOptional<UserLoginDetails>> = userRepository.getUserSingle()

    /**
     * The one-shot program list becomes an Observable that emits once and then completes.
     */
    override fun getPrograms(): Observable<List<Program>> = repository.getPrograms().toObservable()

    override fun login(username: String, password: String, programId: Long?): Completable =
            repository.login(username, password, programId)
                    .compose(schedulerApplier.startOnBackgroundSingle())
                    .compose(schedulerApplier.changeToForegroundSingle())
                    .flatMap { tokenAndUser ->
                        Single.zip(
                                Single.create<Boolean> { emitter ->
                                    val user = getUser()
                                    // A null stored user also differs from username, so a first
                                    // login clears data too; notRemovableClasses are kept.
                                    if (user?.login != username)
                                        repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                                    // zip subscribes its sources in order, and this removal runs
                                    // before onSuccess, so the call has returned before the three
                                    // saves below are started.
                                    emitter.onSuccess(true)
                                },
                                Single.create<Boolean> { emitter ->
                                    repository.save(tokenAndUser.first) { emitter.onSuccess(true) }
                                },
                                Single.create<Boolean> { emitter ->
                                    repository.save(AuthData(tokenAndUser.first.token_type + " " + tokenAndUser.first.access_token, programId?.toString())) { emitter.onSuccess(true) }
                                },
                                Single.create<Boolean> { emitter ->
                                    val user = tokenAndUser.second
                                    // The repository-built details are changed in place; programId
                                    // is set again from this call's argument before saving.
                                    user.loggedIn = true
                                    user.programId = programId
                                    repository.save(user) { emitter.onSuccess(true) }
                                }
                        ) { _, _, _, _ -> true }
                    }
                    .flatMapCompletable {
                        // Reached only after all four saves succeed; the zip's boolean result is
                        // ignored.
                        tokenRepository.setTokenTracker(Architecture.TokenRepository.TokenState.VALID)
                        Completable.complete()
                    }
                    .compose(applicationState.handleOnSyncCompletable())
                    .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Unlike the overload above, this one clears local data whenever removeData is set and saves
     * one after another inside map.
     */
    override fun login(username: String, password: String, programId: Long?, removeData: Boolean,
                       captchaToken: String?, imei: String?): Completable =
        repository.login(login = username, password = password, programId = programId,
                captchaToken = captchaToken, imei = imei)
                .compose(schedulerApplier.changeToForegroundSingle())
                .map{tokenAndUser ->
                    if (removeData)
                        // When removeData is false nothing is cleared, whichever user was stored
                        // before.
                        repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                    // Unlike the other overload, this path saves no AuthData and does not set the
                    // token tracker.
                    repository.save(tokenAndUser.first)
                    // loggedIn is set on the repository-built details, which already carry
                    // programId and the encrypted password.
                    tokenAndUser.second.loggedIn = true
                    // toCompletable drops the map's value, so only completion or an error reaches
                    // the caller.
                    repository.save(tokenAndUser.second)
                }
                .compose(schedulerApplier.startOnBackgroundSingle())
                .toCompletable()
                .compose(applicationState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())

}
