/*
 * Builds a NotificationRepositoryImpl for a Kodein no-arg provider binding by pulling two
 * dependencies from the container. The local repository is resolved untagged. The token-sending
 * function is resolved only under the MessageBoardContract.EDIT_CUSTOMER tag, so a binding with
 * that exact tag must exist or the lookup fails.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NotificationRepositoryProvider : (NoArgBindingKodein) -> NotificationRepositoryImpl {
    override fun invoke(provider: NoArgBindingKodein): NotificationRepositoryImpl {
        val localRepository = provider.kodein.Instance(NotificationRepositoryLocalRepositoryType(), null)
        val messageHandler = provider.kodein.Instance(NotificationRepositoryMessageHandlerType(), MessageBoardContract.EDIT_CUSTOMER)
        return NotificationRepositoryImpl(
            localRepository,
            messageHandler
        )
    }
}
