/*
 * Builds an OmvWalletUseCase from five untagged Kodein lookups: the error handler, wallet
 * repository, scheduler applier, application state and data synchronization manager.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.domain.OmvWalletUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

fun NoArgBindingKodein.omvWalletUseCaseProvider() : OmvWalletUseCase = this.let {
// Lookup order differs from constructor order: the application state is resolved after the
// scheduler applier but passed before it.
kodein.Instance(OmvWalletUseCaseErrorHandlerRef(), null).let { errorHandler ->
kodein.Instance(OmvWalletUseCaseRepositoryRef(), null).let { repository ->
kodein.Instance(OmvWalletUseCaseSchedulerApplierRef(), null).let { schedulerApplier ->
kodein.Instance(OmvWalletUseCaseApplicationStateRef(), null).let { applicationState ->
kodein.Instance(OmvWalletUseCaseDataSynchronizationManagerRef(), null).let { dataSynchronizationManager ->
OmvWalletUseCase(errorHandler, repository, applicationState, schedulerApplier, dataSynchronizationManager)
}}}}}
}
