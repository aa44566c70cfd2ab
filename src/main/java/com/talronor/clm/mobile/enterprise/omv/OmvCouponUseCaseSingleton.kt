/*
 * Creates the OmvCouponUseCase for a no-argument Kodein binding and fills all six constructor
 * parameters from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.domain.OmvCouponUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvCouponUseCaseSingleton : (NoArgBindingKodein) -> OmvCouponUseCase {

    /**
     * Lookups go by each parameter's inferred type, so a missing binding for any one of them makes
     * resolution fail.
     */
    override fun invoke(kodein: NoArgBindingKodein) = OmvCouponUseCase(
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
    )
}
