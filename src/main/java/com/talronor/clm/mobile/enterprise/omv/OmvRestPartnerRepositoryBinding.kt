/*
 * Kodein no-argument factory that creates OmvRestPartnerRepository through the Retrofit instance
 * resolved from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvRestPartnerRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvRestPartnerRepositoryBinding : Function1<NoArgBindingKodein, OmvRestPartnerRepository> {
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvRestPartnerRepository {
        // Retrofit.create generates an implementation at runtime, so OmvRestPartnerRepository must
        // be an interface.
        return bindingKodein.instance<Retrofit>().create(OmvRestPartnerRepository::class.java)
    }
}
