/*
 * Assembles the web component use case from five collaborators resolved through the Kodein
 * binding: scheduler applier, repository, error handler, parameters use case and application
 * state.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.domain.OmvWebComponentUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object OmvWebComponentUseCaseProvider : (@ParameterName("binding") NoArgBindingKodein) -> OmvWebComponentUseCase {
    override fun invoke(binding: NoArgBindingKodein): OmvWebComponentUseCase {
        // Dependencies are resolved in this order before being passed to the constructor
        val schedulerApplier = binding.instance<Architecture.SchedulerApplier>()
        // The repository is requested by its domain contract type, not by the Retrofit remote
        // interface, so whichever binding serves OmvWebComponentRepository is used.
        val repository = binding.instance<OmvWebComponentContract.OmvWebComponentRepository>()
        val errorHandler = binding.instance<Architecture.ErrorHandler>()
        val parametersUseCase = binding.instance<ParametersContract.ParametersUseCase>()
        val applicationState = binding.instance<ApplicationContract.ApplicationState>()
        // Constructor order differs from resolution order: error handler, repository, scheduler
        // applier, application state, then parameters use case; keep this order when editing.
        return OmvWebComponentUseCase(
            errorHandler,
            repository,
            schedulerApplier,
            applicationState,
            parametersUseCase
        )
    }

}
