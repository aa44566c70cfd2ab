/*
 * Supplies the contact API interface for a no-argument binding.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.ContactRetrofitRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object ContactRetrofitRepositoryProvider : (NoArgBindingKodein) -> ContactRetrofitRepository {

    override fun invoke(kodein: NoArgBindingKodein): ContactRetrofitRepository = with(kodein) {
        // Retrofit.create generates the implementation at runtime from the interface's
        // annotations, using the shared Retrofit instance's configuration.
        instance<Retrofit>().create(ContactRetrofitRepository::class.java)
    }

}
