package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatSocketHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Both this handler and the chat repository fetch TokenRepository without a tag, so they share the
 * same binding.
 */
internal object ChatSocketHandlerProvider : (NoArgBindingKodein) -> ChatSocketHandler {
    override fun invoke(p1: NoArgBindingKodein) = ChatSocketHandler(
        // the socket address is bound as a String under the "SOCKET_URL" tag
        SOCKET_URL = p1.kodein.Instance(SocketUrlType(), "SOCKET_URL"),
        tokenRepository = p1.kodein.Instance(SocketTokenRepositoryType(), null)
    )
}
