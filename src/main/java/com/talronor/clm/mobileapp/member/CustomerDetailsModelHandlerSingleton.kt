package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.model.CustomerDetailsModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * EN:
 * A Kodein singleton provider for [CustomerDetailsModelHandler] instance.
 *
 * PL:
 * Provider dla klucza singletona dla obiektu [CustomerDetailsModelHandler].
 * */
internal object CustomerDetailsModelHandlerSingleton : (NoArgBindingKodein) -> CustomerDetailsModelHandler {
    /**
     * Builds a new handler on every call; one shared instance depends on registering this as a
     * singleton.
     */
    override fun invoke(singleton: NoArgBindingKodein) = CustomerDetailsModelHandler()
}
