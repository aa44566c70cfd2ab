/*
 * Logs the stored user in with a supplied password, taking the login and program id from the
 * UserRepository and handing them to the LoginUseCase.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable

internal object UserLoginFactory: Function2<BindingKodein, String, Completable> {
    override fun invoke(factory: BindingKodein, password: String): Completable {
        val repository = factory.instance<UserContract.UserRepository>()
        val luc = factory.instance<LoginContract.LoginUseCase>()
        val user = repository.getUser()

        // With no stored user, an already completed Completable is returned, so the caller sees
        // success although no login was attempted.
        return if (user != null) {
            luc.login(user.login, password, user.programId)
        } else {
            Completable.complete()
        }
    }

}
