/*
 * Supplies the splash use case, which passes its scheduler applier and application state to the
 * shared UseCase base class.
 */
package com.talronor.clm.mobileapp.splash.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.splash.SplashContract

/**
 * applicationState is kept as a private property and also passed to the base constructor.
 */
class SplashUseCase(schedulerApplier: Architecture.SchedulerApplier
                    , private val applicationState: ApplicationContract.ApplicationState)
    : UseCase(schedulerApplier, applicationState), SplashContract.SplashUseCase {
    override fun init() {}
}
