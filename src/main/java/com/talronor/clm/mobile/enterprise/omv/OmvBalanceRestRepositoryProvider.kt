/*
 * Supplies the balance REST client by having the container's Retrofit instance generate an
 * implementation of OmvBalanceRestRepository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvBalanceRestRepositoryProvider : (NoArgBindingKodein) -> OmvBalanceRestRepository {
    /**
     * Retrofit.create accepts only an interface type, and a Retrofit binding must be present in
     * the container.
     */
    override fun invoke(provider: NoArgBindingKodein): OmvBalanceRestRepository =
        provider.instance<Retrofit>().create(OmvBalanceRestRepository::class.java)
}
