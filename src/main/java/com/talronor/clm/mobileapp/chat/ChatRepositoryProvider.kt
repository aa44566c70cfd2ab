/*
 * Kodein provider that builds a new ChatRepository on each call. It draws on four untagged
 * bindings: the local repository, the Retrofit-generated REST repository, the chat token
 * repository and the socket handler.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ChatRepositoryProvider : (NoArgBindingKodein) -> ChatRepository {
    override fun invoke(p1: NoArgBindingKodein) = ChatRepository(
        localRepository = p1.kodein.Instance(LocalRepositoryType(), null),
        remoteRepository = p1.kodein.Instance(ChatRestRepositoryType(), null),
        tokenRepository = p1.kodein.Instance(ChatTokenRepositoryType(), null),
        socketHandler = p1.kodein.Instance(ChatSocketHandlerType(), null)
    )
}
