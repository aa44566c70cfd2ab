/*
 * Kodein factory binding that builds an OmvLocalNotificationUseCase for a given Context. The
 * notification repository, application state and error handler are fetched through factory
 * bindings fed that same Context. The scheduler applier and parameters repository come from
 * no-argument bindings. Each lookup needs a matching binding in the container, or this factory
 * fails when invoked.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvLocalNotificationUseCaseFactory : Function2<BindingKodein, Context, OmvLocalNotificationUseCase> {
    override fun invoke(insert: BindingKodein, withContext: Context) =
        insert.run {
            val localNotificationRepository = with(withContext).instance<OmvLocalNotificationContract.OmvLocalNotificationRepository>()
            val schedulers = instance<Architecture.SchedulerApplier>()
            val appState = with(withContext).instance<ApplicationContract.ApplicationState>()
            val errorHandler = with(withContext).instance<Architecture.ErrorHandler>()
            val parametersRepository = instance<ParametersContract.ParametersRepository>()
            // Arguments are positional with errorHandler ahead of appState, so the lookup order
            // above has no effect on wiring.
            OmvLocalNotificationUseCase(
                localNotificationRepository,
                schedulers,
                errorHandler,
                appState,
                parametersRepository
            )
        }
}
