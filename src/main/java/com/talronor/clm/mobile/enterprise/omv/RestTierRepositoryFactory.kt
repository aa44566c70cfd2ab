/*
 * Builds the tier repository as a Retrofit proxy of the OmvRestTierRepository interface. It uses
 * the Retrofit instance that Kodein provides, so its calls share that instance's base URL,
 * converters and client.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.tiers.data.OmvRestTierRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object RestTierRepositoryFactory : (NoArgBindingKodein) -> OmvRestTierRepository {
    override fun invoke(kodeinAware: NoArgBindingKodein): OmvRestTierRepository =
        kodeinAware.kodein.instance<Retrofit>().create(OmvRestTierRepository::class.java)
}
