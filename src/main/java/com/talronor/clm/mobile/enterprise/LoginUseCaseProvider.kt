/*
 * Kodein provider that resolves the login use case and wraps it in an adapter, so it can serve as
 * the enrollment login use case.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object LoginUseCaseProvider : (NoArgBindingKodein) -> LoginUseCaseAdapter {
    override fun invoke(binding: NoArgBindingKodein): LoginUseCaseAdapter {
        val loginUseCase = binding.kodein.Instance(
            type = LoginUseCaseType()
        )
        return LoginUseCaseAdapter(loginUseCase)
    }
}
