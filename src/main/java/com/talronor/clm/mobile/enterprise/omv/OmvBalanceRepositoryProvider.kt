/*
 * Creates an OmvBalanceRepository from three dependencies pulled out of the injection context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvBalanceRepositoryProvider : (NoArgBindingKodein) -> OmvBalanceRepository {
    /**
     * Each instance() call resolves the binding that matches the type of the constructor parameter
     * it fills, so reordering those parameters changes what is looked up.
     */
    override fun invoke(provider: NoArgBindingKodein): OmvBalanceRepository = OmvBalanceRepository(
        provider.instance(),
        provider.instance(),
        provider.instance()
    )
}
