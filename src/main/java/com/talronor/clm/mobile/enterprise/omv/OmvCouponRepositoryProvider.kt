/*
 * Creates an OmvCouponRepository for a no-argument Kodein binding from three dependencies that
 * Kodein resolves.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvCouponRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvCouponRepositoryProvider : (NoArgBindingKodein) -> OmvCouponRepository {

    /**
     * Each argument is looked up by the parameter type the constructor expects.
     */
    override fun invoke(kodein: NoArgBindingKodein) = OmvCouponRepository(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
    )
}
