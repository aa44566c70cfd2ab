/*
 * Asks the login repository to resend verification for an email address, wrapping the address in
 * its request body. The resulting Completable is subscribed on a background scheduler and switched
 * to the foreground one. Injected transformers then apply application sync-state handling and
 * error handling.
 */
package com.talronor.clm.mobile.enterprise.omv.login.domain

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable

class OmvResendVerificationUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        override val schedulerApplier: Architecture.SchedulerApplier,
        private val repository: OmvLoginContract.OmvLoginRepository,
        private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), OmvLoginContract.OmvResendVerificationUseCase {

    override fun resendVerification(email: String): Completable {
        // The sync-state and error transformers are composed after the thread switch, so they see
        // the stream's terminal events on the thread that changeToForeground selects.
        return repository.resendVerification(OmvLoginDataContract.Request.OmvResendVerificationData(email))
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(applicationState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())
    }

}
