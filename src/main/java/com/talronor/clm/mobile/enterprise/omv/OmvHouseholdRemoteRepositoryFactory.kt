/*
 * Builds the household remote repository by having the Kodein-bound Retrofit instance generate an
 * implementation of the OmvHouseholdRemoteRepository interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvHouseholdRemoteRepositoryFactory : (NoArgBindingKodein) -> OmvHouseholdRemoteRepository {
    /**
     * Retrofit.create accepts only interfaces, so OmvHouseholdRemoteRepository must stay one.
     */
    override fun invoke(binding: NoArgBindingKodein): OmvHouseholdRemoteRepository =
        binding.instance<Retrofit>().create(OmvHouseholdRemoteRepository::class.java)
}
