/*
 * Passes enrollment and verification requests to the enroll repository and wraps each Completable
 * it returns with shared error handling and the scheduler applier's transformers. Enroll and the
 * three verify methods use the same chain: handleErrorOnCompletable, then changeToForeground, then
 * startOnBackgroundCompletable. Refreshing verification data applies changeToForeground before
 * error handling and adds no background start. Reading verification data returns the repository's
 * Observable unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.domain

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * schedulerApplier is handed to UseCase and also overrides a property, so the base class and the
 * chains below share one instance.
 */
class OmvEnrollUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OmvEnrollContract.OmvEnrollRepository,
    override val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), OmvEnrollContract.OmvEnrollUseCase {

    /**
     * Errors are handled on the raw repository Completable before either scheduler transformer is
     * composed; the three verify methods repeat this chain step for step, so reordering it here
     * alone puts enroll out of step with them.
     */
    override fun enroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable =
        repository.enroll(data)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * No error or scheduler transformers are composed here, so callers get whatever threading and
     * error behaviour the repository's Observable already has.
     */
    override fun getVerificationData(): Observable<List<OmvEnrollDataContract.OmvVerificationData>> =
        repository.getVerificationData()

    /**
     * Calls the repository's fetch rather than its read, and composes error handling after the
     * foreground switch; since no background start is composed, where the fetch subscribes is left
     * to the repository or the subscriber.
     */
    override fun updateVerificationData(): Completable =
        repository.fetchVerificationData()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())

    override fun verifyEmail(email: OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData): Completable =
        repository.verifyEmail(email)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())


    override fun verifyIdentifier(identifier: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable =
        repository.verifyIdentifier(identifier)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * Takes the same request type as verifyIdentifier but sends it to the repository's promoter
     * verification instead.
     */
    override fun verifyPromoterIdentifier(identifier: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable =
        repository.verifyPromoterIdentifier(identifier)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
}
