/*
 * Assembles a CouponRepository from three no-argument Kodein lookups, in this order: the local
 * repository, the REST redemption repository and the token repository.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.CouponRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CouponRepositoryFactory : Function1<NoArgBindingKodein, CouponRepository>{
    override fun invoke(providers: NoArgBindingKodein): CouponRepository {
        return CouponRepository(
            providers.kodein.Instance(LocalRepositoryTypeRef()),
            providers.kodein.Instance(RestRedemptionRepositoryTypeRef()),
            providers.kodein.Instance(TokenRepositoryTypeRef())
        )
    }
}
