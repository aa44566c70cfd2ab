/*
 * Builds the OmvStampUseCase for a no-argument Kodein binding by resolving its five collaborators
 * from the container. The repository is looked up by the OmvStampsContract interface type. That
 * means whatever binding is registered for that type is used, and not a direct construction of the
 * data-layer repository class.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.domain.OmvStampUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvStampUseCaseProvider : (NoArgBindingKodein) -> OmvStampUseCase {

    override fun invoke(kodein: NoArgBindingKodein): OmvStampUseCase {
        val errorHandler = kodein.instance<Architecture.ErrorHandler>()
        val repository = kodein.instance<OmvStampsContract.OmvStampRepository>()
        val schedulerApplier = kodein.instance<Architecture.SchedulerApplier>()
        val applicationState = kodein.instance<ApplicationContract.ApplicationState>()
        val dataSynchronizationManager = kodein.instance<DataSynchronizationContract.DataSynchronizationManager>()

        // The constructor order differs from the lookup order, because applicationState is passed
        // before schedulerApplier.
        return OmvStampUseCase(
            errorHandler,
            repository,
            applicationState,
            schedulerApplier,
            dataSynchronizationManager
        )
    }
}
