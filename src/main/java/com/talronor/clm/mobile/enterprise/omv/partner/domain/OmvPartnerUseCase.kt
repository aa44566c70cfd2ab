/*
 * Keeps partner and partner-attribute data in step with the repository. Each update method starts
 * the repository's fetch, wraps it in the transformer that the synchronization manager's
 * checkIfNeeded returns for a data class, the forced flag and the configured interval, then moves
 * it to the foreground scheduler and sends errors to the shared handler. The read methods pass the
 * repository's streams through unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.partner.domain

import com.talronor.clm.mobile.enterprise.omv.partner.OmvPartnerContract
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.OmvPartnerDataContract
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Completable
import io.reactivex.Observable

class OmvPartnerUseCase(
    override val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OmvPartnerContract.OmvPartnerRepository,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val synchronizationPartnerInterval: OmvSynchronizationInterval.OmvPartnerSynchronizationInterval,
) : UseCase(schedulerApplier, applicationState),
    OmvPartnerContract.OmvPartnerUseCase {

    /**
     * Order matters here. The synchronization transformer wraps the raw fetch, and the scheduler
     * change comes after it. The error handler is outermost, so it also sees failures from the two
     * earlier steps. getInterval() is read once, when this method is called.
     */
    override fun updatePartners(forced: Boolean): Completable = repository
        .fetchPartners()
        .compose(
            synchronizationUseCase.checkIfNeeded(
                OmvPartnerDataContract.OmvPartner::class.java,
                forced,
                synchronizationPartnerInterval.getInterval()
            )
        )
        .compose(schedulerApplier.changeToForeground())
        .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Same chain as updatePartners, but keyed by the attribute class. Both data sets share one
     * interval but go to the synchronization manager as separate types.
     */
    override fun updatePartnerAttributes(forced: Boolean): Completable = repository
        .fetchPartnerAttributes()
        .compose(
            synchronizationUseCase.checkIfNeeded(
                OmvPartnerDataContract.OmvPartnerAttribute::class.java,
                forced,
                synchronizationPartnerInterval.getInterval()
            )
        )
        .compose(schedulerApplier.changeToForeground())
        .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Unlike the update methods, this adds no scheduler change and no error handling.
     */
    override fun getPartners(): Observable<List<OmvPartnerDataContract.OmvPartner>> = repository.getPartners()

    override fun getPartnerAttributes(): Observable<List<OmvPartnerDataContract.OmvPartnerAttribute>> =
        repository.getPartnerAttributes()

}
