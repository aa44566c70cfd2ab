/*
 * Assembles an OmvHouseholdRepository from three Kodein-resolved dependencies: the local
 * repository, the Retrofit-backed remote repository and the token repository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvHouseholdRepositoryFactory : (NoArgBindingKodein) -> OmvHouseholdRepository {
    /**
     * Resolution throws if any of the three types has no Kodein binding, so all three must be
     * registered first.
     */
    override fun invoke(binding: NoArgBindingKodein): OmvHouseholdRepository =
        OmvHouseholdRepository(
            binding.instance<Architecture.LocalRepository>(),
            binding.instance<OmvHouseholdRemoteRepository>(),
            binding.instance<Architecture.TokenRepository>()
        )
}
