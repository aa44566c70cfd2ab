/*
 * Provides OmvRestOfferRepository by letting the Retrofit instance bound in Kodein generate an
 * implementation of that interface. Its endpoints and converters therefore come from that Retrofit
 * binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvRestOfferRepositoryFactory : (NoArgBindingKodein) -> OmvRestOfferRepository {

    override fun invoke(kodein: NoArgBindingKodein): OmvRestOfferRepository {
        return kodein.instance<Retrofit>().create(OmvRestOfferRepository::class.java)
    }
}
