/*
 * Builds the enrollment use case from an error handler, the enrollment repository, a scheduler
 * applier and the application state, all looked up in Kodein when the provider runs.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.domain.OmvEnrollUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvEnrollUseCaseProvider: (NoArgBindingKodein) -> OmvEnrollUseCase {
    override fun invoke(kodein: NoArgBindingKodein): OmvEnrollUseCase {
        // The repository is requested by its contract type OmvEnrollContract.OmvEnrollRepository,
        // so whatever is bound to that interface is used here.
        return OmvEnrollUseCase(
            kodein.instance<Architecture.ErrorHandler>(),
            kodein.instance<OmvEnrollContract.OmvEnrollRepository>(),
            kodein.instance<Architecture.SchedulerApplier>(),
            kodein.instance<ApplicationContract.ApplicationState>()
        )
    }
}
