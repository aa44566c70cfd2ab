/*
 * Tier use case for the presentation layer. Reads of the current and next tier go to the
 * repository, and their streams are returned as the repository builds them. The tier refresh is
 * the only call here that adds scheduling, error handling and sync-state handling.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.domain

import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

class OmvTierUseCase(
    private val repository: OmvTiersContract.OmvTierRepository,
    private val applicationState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val predicateFactory: PredicateFactory
) : OmvTiersContract.OmvTierUseCase {

    /**
     * The result is optional because the customer may have no tier yet.
     */
    override fun getCustomerTier(): Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>> =
        repository.getCustomerTier()

    /**
     * The repository works out which tier follows the given one, and an empty optional covers the
     * case where there is none.
     */
    override fun getNextCustomerTier(customerTier: OmvTierDataContract.OmvRecognitionTier): Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>> =
        repository.getNextTier(customerTier)

    /**
     * The forceUpdate flag is not passed on, so every call makes the same repository request. The
     * transformers apply in order, so the sync-state handler wraps the outcome after the error
     * handler has seen it.
     */
    override fun updateCustomerTiers(forceUpdate: Boolean): Completable =
        repository.updateCustomerTiers()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
}
