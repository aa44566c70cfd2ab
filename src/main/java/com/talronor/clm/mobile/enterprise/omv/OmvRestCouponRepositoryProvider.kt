/*
 * Provides the OmvRestCouponRepository REST interface by having the Retrofit instance bound in
 * Kodein generate an implementation of it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvRestCouponRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvRestCouponRepositoryProvider : (NoArgBindingKodein) -> OmvRestCouponRepository {

    override fun invoke(kodein: NoArgBindingKodein): OmvRestCouponRepository =
            kodein.instance<Retrofit>()
                    .create(OmvRestCouponRepository::class.java)
}
