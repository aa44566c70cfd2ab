/*
 * Kodein provider that builds an ErrorHandler from the instances bound under TokenRepositoryToken
 * and RouterToken, both resolved from the same container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ErrorHandlerBinding : (NoArgBindingKodein) -> ErrorHandler {
    override fun invoke(binding: NoArgBindingKodein): ErrorHandler {
        // Constructor order is token repository first, then router.
        return ErrorHandler(
            binding.kodein.Instance(TokenRepositoryToken.provide()),
            binding.kodein.Instance(RouterToken.provide())
        )
    }

}
