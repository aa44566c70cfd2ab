/*
 * Kodein provider that assembles a UserUseCase from four argument-free lookups on the container,
 * unlike the factory variant that passes a Context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object UserUseCaseProvider : (NoArgBindingKodein) -> UserUseCase {
    override fun invoke(bindingKodein: NoArgBindingKodein): UserUseCase =
        UserUseCase(
            bindingKodein.kodein.instance<UserContract.UserRepository>(),
            bindingKodein.kodein.instance<Architecture.TokenRepository>(),
            bindingKodein.kodein.instance<RealmDataConfiguration>(),
            bindingKodein.kodein.instance<LogoutListener>()
        )
}
