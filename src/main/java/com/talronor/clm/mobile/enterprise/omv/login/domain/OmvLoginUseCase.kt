/*
 * Coordinates login work by passing biometric prompts, user lookups and account requests to the
 * injected repositories, and by turning a successful credential or web-page login into a set of
 * local saves. Both login paths get a pair of authentication data and user details from the
 * repository. If the stored user differs, they wipe stored data, then save the token, an
 * authorization record and the user marked as logged in. After that they mark the token tracker
 * valid. Most remote calls are wrapped with the shared error handler and scheduler appliers.
 * Biometric encryption writes the encrypted password onto the stored user record, and decryption
 * reads it back from there.
 */
package com.talronor.clm.mobile.enterprise.omv.login.domain

import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.data.Program
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class OmvLoginUseCase(private val errorHandler: Architecture.ErrorHandler,
                      override val schedulerApplier: Architecture.SchedulerApplier,
                      private val repository: OmvLoginContract.OmvLoginRepository,
                      private val userRepository: UserContract.UserRepository,
                      private val biometric: BiometricContract.Biometric,
                      private val applicationState: ApplicationContract.ApplicationState,
                      private val tokenRepository: Architecture.TokenRepository,
                      private val realmDataConfig: RealmDataConfiguration,
                      private val headerInterceptor: Architecture.HeaderInterceptor) : UseCase(schedulerApplier, applicationState),
    OmvLoginContract.OmvLoginUseCase {

    /**
     * success runs from inside the prompt's own callback, so it fires when the prompt calls back,
     * not when this method returns.
     */
    override fun biometricAuth(username: String, success: () -> Unit) {
        biometric.showPrompt(username) { success.invoke() }
    }

    override fun doSupportBiometric() = biometric.doSupportBiometric()

    override fun getUserData(): UserLoginDetails? {
        return userRepository.getUser()
    }

    override fun getUser(): UserLoginDetails? {
        return userRepository.getUser()
    }

    /**
     * Both subscription and observation are set to the main thread, so the repository read also
     * happens there.
     */
    override fun getUserSingle(): Single<ClmOptional<UserLoginDetails>> {
        return userRepository.getUserSingle()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPrograms(): Observable<List<Program>> {
        return repository.getPrograms().toObservable()
    }

    override fun login(username: String, password: String, programId: Long?): Completable {
        TODO("Not yet implemented")
    }

    override fun login(username: String, password: String, programId: Long?, removedData: Boolean, captchaToken: String?, imei: String?): Completable {
        // The stored encrypted password is only passed on when it belongs to the same user
        val userData = getUserData()
        // Example: a stored login "a" with an encrypted password, and username "a", passes that
        // password on; username "b", a stored null password or no stored user gives an empty
        // string.
        val encryptedPassword = if (userData != null) {
            (if (userData.login == username) userData.encryptedPassword else "") ?: ""
        } else {
            ""
        }
        // The repository result is destructured into authentication data and user details. The
        // four saves are zipped, so the chain goes on only after every save callback has reported
        // success, and a save that never calls back leaves the login pending.
        return repository.login(username, password, programId, encryptedPassword, captchaToken, imei)
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(schedulerApplier.changeToForegroundSingle())
            .flatMap { (authenticationData: AuthenticationData, userLoginDetails: UserLoginDetails) ->
                Single.zip(
                    Single.create<Boolean> {
                        // The typed username is compared with the user stored before this login,
                        // so a first login with no stored user also wipes everything except the
                        // classes listed as not removable.
                        if (getUser()?.login != username)
                            repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                        it.onSuccess(true)
                    },
                    Single.create<Boolean> {
                        repository.save(authenticationData) { it.onSuccess(true) }
                    },
                    Single.create<Boolean> {
                        // The authorization value is the token type and access token joined by one
                        // space, e.g. type "Bearer" and token "abc" give "Bearer abc"; the program
                        // id is kept as text, or null when none was chosen.
                        val authData = com.talronor.clm.mobileapp.core.data.model.realm.AuthData(authenticationData.token_type + " " + authenticationData.access_token, programId?.toString())

                        repository.save(authData) { it.onSuccess(true) }
                    },
                    Single.create<Boolean> {
                        // The server's user details are marked logged in and tied to the chosen
                        // program before being stored.
                        userLoginDetails.loggedIn = true
                        userLoginDetails.programId = programId
                        repository.save(userLoginDetails) { it.onSuccess(true) }
                    }
                ) { _, _, _, _ -> true }
            }
            .flatMapCompletable {
                // The token state turns valid only after all four saves have finished; sync
                // handling and error handling are then applied to the whole chain.
                tokenRepository.setTokenTracker(Architecture.TokenRepository.TokenState.VALID)
                Completable.complete()
            }
            .compose(applicationState.handleOnSyncCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun changePassword(changePasswordData: OmvLoginDataContract.Request.OmvChangePasswordData): Completable {
        // The change-password request goes to the repository with the shared error handling and
        // scheduler appliers composed around it.
        return repository.changePassword(changePasswordData)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun loginAsGuest(): Completable {
        val userLoginDetails = UserLoginDetailsImpl()
        // The first map yields true only when a user is stored and is not a guest, i.e. a
        // registered account exists.
        return userRepository.getUserSingle()
            .map {
                it.value != null && it.value?.loggedAsGuest == false
            }
            .map {
                // Only in that case is data other than the non-removable classes wiped. An
                // existing guest or an empty store keeps its data, and a fresh record is then
                // saved as a guest.
                if (it) repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                with(userLoginDetails) {
                    apply { loggedAsGuest = true }
                }.let {
                    repository.save(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    override fun activateAccount(token: String): Completable {
        // The token is wrapped into an activation request object before being sent.
        return repository.activateAccount(OmvLoginDataContract.Request.OmvActivationAccountData(token))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun terminateAccount(token: String): Completable {
        // The token is wrapped into a termination request object, with the same error and
        // scheduler handling as activation.
        return repository.terminateAccount(OmvLoginDataContract.Request.OmvTerminationAccountData(token))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun getLoginPage(): Single<String> {
        // The page is returned as a string for the caller to display, with error handling and
        // scheduler appliers composed around it.
        return repository.getLoginPage()
            .compose(errorHandler.handleSingleError())
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(schedulerApplier.startOnBackgroundSingle())
    }

    override fun loginAt(request: WebResourceRequest): Completable {
        // Follows the credential login, but the program id comes from the user details the page
        // login returned instead of from a parameter.
        return repository.loginAt(request)
            .compose(errorHandler.handleSingleError())
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(schedulerApplier.changeToForegroundSingle())
            .flatMap { (authenticationData: AuthenticationData, userLoginDetails: UserLoginDetails) ->
                Single.zip(
                    Single.create<Boolean> {
                        // A portal login may bring no login name; then the user can't be told
                        // apart and the data is wiped, as for a different user.
                        if (userLoginDetails.login.isEmpty() || getUser()?.login != userLoginDetails.login)
                            repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                        it.onSuccess(true)
                    },
                    Single.create<Boolean> {
                        repository.save(authenticationData) { it.onSuccess(true) }
                    },
                    Single.create<Boolean> {
                        // Same "type token" format as the credential login, with the program id
                        // taken from the returned user details.
                        val authData = com.talronor.clm.mobileapp.core.data.model.realm.AuthData(authenticationData.token_type + " " + authenticationData.access_token, userLoginDetails.programId?.toString())

                        repository.save(authData) { it.onSuccess(true) }
                    },
                    Single.create<Boolean> {
                        userLoginDetails.loggedIn = true
                        userLoginDetails.programId = userLoginDetails.programId
                        repository.save(userLoginDetails) { it.onSuccess(true) }
                    }
                ) { _, _, _, _ -> true }
            }
            .flatMapCompletable {
                // As in the credential login, validity is set only once every save has succeeded.
                tokenRepository.setTokenTracker(Architecture.TokenRepository.TokenState.VALID)
                Completable.complete()
            }
            .compose(applicationState.handleOnSyncCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * The prompt yields encrypted text for the username and password. That text is written onto
     * the stored user through setUserEncryptedPassword, and the chain then switches to the
     * foreground scheduler.
     */
    override fun encryptPassword(username: String, password: String): Completable = biometric.showPromptForEncryptPassword(username, password)
            .flatMapCompletable { setUserEncryptedPassword(it) }
            .compose(schedulerApplier.changeToForeground())

    override fun decryptPassword(): Single<String> =
        userRepository.getUserSingle()
        .flatMap {
            // Decryption uses the login and encrypted password of the currently stored user
            // record.
            it.value?.run {
                biometric.showPromptForDecryptPassword(login, encryptedPassword)
            }
        }
        .compose(schedulerApplier.changeToForegroundSingle())

    override fun setUserEncryptedPassword(userEncryptedPassword: String): Completable {
        // The stored user is read and saved back on the main thread. The !! requires a stored
        // user, so with none the completable ends with an error instead of saving.
        return Single.fromCallable { repository.get(UserLoginDetails::class.java) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { user -> repository.save(user!!.apply { encryptedPassword = userEncryptedPassword })  }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }
}
