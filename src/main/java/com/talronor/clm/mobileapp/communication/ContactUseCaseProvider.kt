/*
 * Builds the contact use case from its repository, application state, error handler and scheduler
 * applier, all resolved as plain bindings each time the provider runs.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.ContactUseCase
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ContactUseCaseProvider : (NoArgBindingKodein) -> ContactUseCase {

    override fun invoke(kodein: NoArgBindingKodein): ContactUseCase = with(kodein) {
        // Arguments are positional, so the constructor's parameter order decides where each
        // resolved dependency goes, and swapping two parameters of the same type would still
        // compile.
        ContactUseCase(
                instance<ContactContract.ContactRepository>(),
                instance<ApplicationContract.ApplicationState>(),
                instance<Architecture.ErrorHandler>(),
                instance<ApplicationContract.ApplicationState>(),
                instance<Architecture.SchedulerApplier>()
        )
    }

}
