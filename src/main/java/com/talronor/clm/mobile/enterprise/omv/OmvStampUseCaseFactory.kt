package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.domain.OmvStampUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

// Builds the stamp use case, resolving most dependencies in the scope of the given context.
internal val omvStampUseCaseFactory: BindingKodein.(Context) -> OmvStampUseCase = { context ->
    val errorHandler = with(context).instance<Architecture.ErrorHandler>()
    val repository = With(OmvStampUseCaseRepositoryContextType(), context)
        .instance<OmvStampsContract.OmvStampRepository>()
    val schedulerApplier = instance<Architecture.SchedulerApplier>()
    val applicationState = With(OmvStampUseCaseStateContextType(), context)
        .instance<ApplicationContract.ApplicationState>()
    val synchronizationManager = With(OmvStampUseCaseManagerContextType(), context)
        .instance<DataSynchronizationContract.DataSynchronizationManager>()
    OmvStampUseCase(
        errorHandler,
        repository,
        applicationState,
        schedulerApplier,
        synchronizationManager)
}
