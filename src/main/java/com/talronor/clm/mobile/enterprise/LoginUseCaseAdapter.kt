/*
 * Adapts the login module's use case to the enrollment contract's login interface, passing the
 * username, password and optional program id through unchanged.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.login.LoginContract

import io.reactivex.Completable

class LoginUseCaseAdapter(private val loginUseCase: LoginContract.LoginUseCase) : EnrollContract.LoginUseCase {

    override fun login(username: String, password: String, programId: Long?): Completable {
        return loginUseCase.login(username, password, programId)
    }
}
