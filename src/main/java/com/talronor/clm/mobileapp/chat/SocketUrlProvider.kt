package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.talronor.clm.mobileapp.core.data.model.hostedSocketUrl

/**
 * The chat server's socket address; the host setting points it at another server.
 */
internal object SocketUrlProvider : (NoArgBindingKodein) -> String {
    override fun invoke(p1: NoArgBindingKodein) = hostedSocketUrl("https://service.example/customer")
}
