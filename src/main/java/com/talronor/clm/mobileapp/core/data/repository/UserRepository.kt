package com.talronor.clm.mobileapp.core.data.repository

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Single

/**
 * Reads the stored login details; everything else is delegated to localRepository.
 */
class UserRepository(
    private val localRepository: Architecture.LocalRepository
) : UserContract.UserRepository, Architecture.LocalRepository by localRepository {

    /**
     * A detached copy, so changes are kept only when the user is saved again.
     */
    override fun getUser(): UserLoginDetails? = localRepository.get(UserLoginDetails::class.java)

    /**
     * The lookup runs on subscribe, on the subscribing thread.
     */
    override fun getUserSingle(): Single<ClmOptional<UserLoginDetails>> =
        Single.fromCallable { ClmOptional.of(getUser()) }
}
