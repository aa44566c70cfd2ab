/*
 * Assembles an OmvTransactionRepository from four collaborators, each resolved from Kodein by the
 * type of its constructor parameter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.data.OmvTransactionRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvTransactionRepositoryProvider : (NoArgBindingKodein) -> OmvTransactionRepository {

    /**
     * Takes no argument, and each call constructs a new repository. A missing binding for any
     * parameter type fails at runtime.
     */
    override fun invoke(kodein: NoArgBindingKodein): OmvTransactionRepository {
        return OmvTransactionRepository(
            tokenRepository = kodein.instance(),
            remoteRepository = kodein.instance(),
            app = kodein.instance(),
            localRepository = kodein.instance()
        )
    }
}
