/*
 * Wires OmvTransactionsUseCase with its schedulers, repository, error handling, network state,
 * synchronization use case and interval, all resolved from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.domain.OmvTransactionsUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvTransactionsUseCaseProvider : (NoArgBindingKodein) -> OmvTransactionsUseCase {

    /**
     * Each dependency is looked up only by its parameter type, so the sync interval comes from
     * whatever binding matches that type.
     */
    override fun invoke(kodein: NoArgBindingKodein): OmvTransactionsUseCase {
        return OmvTransactionsUseCase(
            schedulerApplier = kodein.instance(),
            repository = kodein.instance(),
            errorHandler = kodein.instance(),
            internetNetworkState = kodein.instance(),
            synchronizationUseCase = kodein.instance(),
            synchronizeInterval = kodein.instance()
        )
    }
}
