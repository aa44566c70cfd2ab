/*
 * Gives the root screen a token refresh by returning the token repository's updateToken stream
 * unchanged, while the scheduler applier and application state go to the UseCase base class.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.RootContract
import io.reactivex.Observable

class RootUseCase(schedulerApplier: Architecture.SchedulerApplier,
                  private val tokenRepository: Architecture.TokenRepository,
                  applicationState: ApplicationContract.ApplicationState)
    : UseCase(schedulerApplier, applicationState), RootContract.RootUseCase {

    override fun updateToken(): Observable<Boolean> {
        return tokenRepository.updateToken()
    }
}
