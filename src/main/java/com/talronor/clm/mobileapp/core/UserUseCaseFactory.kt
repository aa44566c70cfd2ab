/*
 * Kodein factory that assembles a UserUseCase for a given Context by resolving its four
 * dependencies from the binding container.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object UserUseCaseFactory : (BindingKodein, Context) -> UserUseCase {
    override fun invoke(bindingKodein: BindingKodein, context: Context): UserUseCase =
        UserUseCase(
            bindingKodein.with(context).instance<UserContract.UserRepository>(),
            bindingKodein.with(context).instance<Architecture.TokenRepository>(),
            bindingKodein.instance<RealmDataConfiguration>(),
            bindingKodein.instance<LogoutListener>()
        )

}
