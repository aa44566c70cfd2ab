/*
 * No-argument version of the OmvLocalNotificationUseCase factory: it takes no Context, so all five
 * dependencies come from no-argument bindings. This means the repository, application state and
 * error handler must be bound without an argument here, not as Context factories.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvLocalNotificationUseCaseProvider : Function1<NoArgBindingKodein, OmvLocalNotificationUseCase> {
    override fun invoke(provide: NoArgBindingKodein) =
        provide.run {
            val localNotificationRepository = instance<OmvLocalNotificationContract.OmvLocalNotificationRepository>()
            val schedulers = instance<Architecture.SchedulerApplier>()
            val appState = instance<ApplicationContract.ApplicationState>()
            val errorHandler = instance<Architecture.ErrorHandler>()
            val parametersRepository = instance<ParametersContract.ParametersRepository>()
            // Positional order puts errorHandler before appState, matching the factory version;
            // the order the values were looked up above does not matter.
            OmvLocalNotificationUseCase(
                localNotificationRepository,
                schedulers,
                errorHandler,
                appState,
                parametersRepository
            )
        }
}
