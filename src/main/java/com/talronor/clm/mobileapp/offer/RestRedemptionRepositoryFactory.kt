/*
 * Produces the redemption API client by having the Retrofit instance from Kodein generate an
 * implementation of the RestRedemptionRepository interface, so base URL and converters come from
 * that Retrofit.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.RestRedemptionRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object RestRedemptionRepositoryFactory : Function1<NoArgBindingKodein, RestRedemptionRepository> {
    override fun invoke(providers: NoArgBindingKodein): RestRedemptionRepository {
        return providers.kodein.Instance(RetrofitTypeRef()).create(RestRedemptionRepository::class.java)
    }
}
