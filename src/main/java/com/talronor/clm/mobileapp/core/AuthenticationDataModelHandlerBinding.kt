/*
 * Kodein provider that builds a new AuthenticationDataModelHandler on every call; it ignores the
 * binding argument because the handler takes no constructor dependencies.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.AuthenticationDataModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object AuthenticationDataModelHandlerBinding : (NoArgBindingKodein) -> AuthenticationDataModelHandler {
    override fun invoke(dbBinding: NoArgBindingKodein): AuthenticationDataModelHandler {
        return AuthenticationDataModelHandler()
    }
}
