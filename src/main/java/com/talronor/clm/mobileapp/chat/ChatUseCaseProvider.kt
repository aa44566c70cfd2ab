/*
 * Kodein provider that builds a new ChatUseCase from four untagged bindings: the error handler,
 * the chat repository reached through ChatRepositoryType, the scheduler applier and the
 * application state.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.domain.ChatUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ChatUseCaseProvider : (NoArgBindingKodein) -> ChatUseCase {
    override fun invoke(p1: NoArgBindingKodein) = ChatUseCase(
        errorHandler = p1.kodein.Instance(ErrorHandlerType(), null),
        chatRepository = p1.kodein.Instance(ChatRepositoryType(), null),
        schedulerApplier = p1.kodein.Instance(SchedulerApplierType(), null),
        applicationState = p1.kodein.Instance(ApplicationStateType(), null)
    )
}
