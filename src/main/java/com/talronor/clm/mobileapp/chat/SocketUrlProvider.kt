package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Returns a fixed string, and nothing here reads configuration.
 */
internal object SocketUrlProvider : (NoArgBindingKodein) -> String {
    override fun invoke(p1: NoArgBindingKodein) = "https://service.example/customer"
}
