/*
 * Sends a password reset request built from an email, username and phone number through the login
 * repository, and returns the resulting Completable wrapped in scheduling, sync-state and
 * error-handling transformers.
 */
package com.talronor.clm.mobileapp.login.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.ResetPasswordData

import io.reactivex.Completable

open class ResetPasswordUseCase(
    protected val errorHandler: Architecture.ErrorHandler,
    schedulerApplier: Architecture.SchedulerApplier,
    protected val repository: LoginContract.LoginRepository,
    protected val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), LoginContract.ResetPasswordUseCase {

    /**
     * Any of the three fields may be null and is passed to ResetPasswordData as is. The
     * transformers apply in the order written, so the error handler wraps every step above it.
     */
    override fun resetPassword(email: String?, username: String?, phoneNumber: String?): Completable {
        return repository.resetPassword(ResetPasswordData(email, username, phoneNumber))
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(applicationState.handleOnSyncCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
    }
}
