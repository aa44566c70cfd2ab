/*
 * Kodein provider that exposes ModelHandler<AuthenticationData> by asking the container for the
 * untagged binding keyed by ModelHandlerAuthenticationDataType, rather than building a handler
 * itself.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ModelHandlerAuthenticationDataProvider : (NoArgBindingKodein) -> ModelHandler<AuthenticationData> {
    override fun invoke(dbBinding: NoArgBindingKodein): ModelHandler<AuthenticationData> {
        return dbBinding.kodein.Instance(
            ModelHandlerAuthenticationDataType(), null
        )
    }
}
