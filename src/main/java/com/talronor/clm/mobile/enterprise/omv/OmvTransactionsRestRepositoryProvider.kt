/*
 * Produces the REST transactions repository by asking the Kodein-bound Retrofit instance to
 * implement that interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.data.OmvTransactionsRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvTransactionsRestRepositoryProvider : (NoArgBindingKodein) -> OmvTransactionsRestRepository {

    override fun invoke(kodein: NoArgBindingKodein): OmvTransactionsRestRepository {
        // Retrofit.create returns a proxy for the interface. Its base URL and converters are those
        // of the bound Retrofit instance.
        return kodein.instance<Retrofit>().create(OmvTransactionsRestRepository::class.java)
    }
}
