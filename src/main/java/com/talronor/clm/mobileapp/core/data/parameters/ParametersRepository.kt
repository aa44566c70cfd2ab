/*
 * Serves password policies, parameters, programs, dictionaries and attributes by calling the REST
 * interface with a program id placed in a request header. Most methods first take the current or
 * guest token from the token repository, read its programId, run the remote call on the io
 * scheduler and deliver the result on the Android main thread. The two dictionary lookups instead
 * read the selected program synchronously from local preferences, and attributes fall back to that
 * stored program when the token carries none. Local storage calls are delegated to the injected
 * local repository.
 */
package com.talronor.clm.mobileapp.core.data.parameters

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary as RealmDictionary
import com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences as RealmLocalPreferences
import com.talronor.clm.mobileapp.core.data.model.realm.PasswordPolicy as RealmPasswordPolicy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParametersRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: ParametersRestRepository,
        private val schedulerApplier: Architecture.SchedulerApplier,
        private val tokenRepository: Architecture.TokenRepository
) : ParametersContract.ParametersRepository, Architecture.LocalRepository by localRepository {
    init {
        // Registers each domain type with its Realm counterpart in init, so the pairs are in place
        // before any method here queries LocalPreferences through the local repository.
        localRepository.registerType(fromType = Dictionary::class.java, toType = RealmDictionary::class.java)
        localRepository.registerType(fromType = LocalPreferences::class.java, toType = RealmLocalPreferences::class.java)
        localRepository.registerType(fromType = PasswordPolicy::class.java, toType = RealmPasswordPolicy::class.java)

    }

    /**
     * Resolves the program from the token first, then requests one policy by id; observing on io
     * after the token means the flatMap body starts off the caller's thread, and the result
     * arrives on the main thread.
     */
    override fun getPasswordPolicy(id: Long): Single<PasswordPolicy> =
            tokenRepository.getTokenOrGuest()
                    .observeOn(Schedulers.io())
                    .flatMap { tokenInfo ->
                        remoteRepository.getPasswordPolicyDetails(
                                program = tokenInfo.programId,
                                id = id
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { it }
                    }

    /**
     * No channel or status is passed, so the interface's default query values are sent with every
     * call.
     */
    override fun getPasswordPolicies(): Single<List<PasswordPolicy>> =
            tokenRepository.getTokenOrGuest()
                    .observeOn(Schedulers.io())
                    .flatMap { tokenInfo ->
                        remoteRepository.getPasswordPolicies(
                                program = tokenInfo.programId
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { it }
                    }

    /**
     * Same token-then-request chain as above, with the parameter code sent as a path segment.
     */
    override fun getParameter(code: String): Single<Parameter> = tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { tokenInfo ->
                remoteRepository.getParameter(tokenInfo.programId, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
            }

    /**
     * The token's program id goes in the header even though the call lists programs.
     */
    override fun getPrograms(): Single<List<Program>> = tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { tokenInfo ->
                remoteRepository.getPrograms(tokenInfo.programId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
            }

    /**
     * The selected-program preference is read at call time, not on subscribe, and no token is
     * consulted; if no preference is stored, the header value is null.
     */
    override fun getDictionary(code: String):
            Single<List<Dictionary>> = localRepository.getByCode(LocalPreferences::class.java, Program.SELECTED_PROGRAM)
            .let {
                // it is the nullable stored preference, so its value may be null here.
                remoteRepository.getDictionary(it?.value, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
            }


    /**
     * Same stored-program lookup as getDictionary, but sent to the user-dictionaries endpoint.
     */
    override fun getUserDictionary(code: String):
            Single<List<Dictionary>> = localRepository.getByCode(LocalPreferences::class.java, Program.SELECTED_PROGRAM)
            .let {
                remoteRepository.getPublicDictionary(it?.value, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
            }


    /**
     * Uses the token's program id with the same user-dictionaries endpoint that getUserDictionary
     * calls.
     */
    override fun getPublicDictionary(code: String):
            Single<List<Dictionary>> = tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { tokenInfo ->
                remoteRepository.getPublicDictionary(tokenInfo.programId, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
            }

    override fun getAttributes(): Single<List<Attribute>> {
        // Read eagerly when the method is called, so a preference change after the Single is built
        // is not seen by it.
        val selectedProgram = getByCode(LocalPreferences::class.java, Program.SELECTED_PROGRAM)
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMap { tokenInfo ->
                    remoteRepository.getAttributes(if (tokenInfo.programId == null && selectedProgram != null) selectedProgram.value else tokenInfo.programId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { it }
                }
    }

}
