/*
 * Supplies the coupon wrapper synchronization interval config for a no-argument binding and does
 * not use the Kodein argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.domain.synchronize.OmvCouponWrapperSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvCouponWrapperSynchronizationIntervalConfigSingleton :
    (NoArgBindingKodein) -> OmvCouponWrapperSynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein) =
        OmvCouponWrapperSynchronizationIntervalConfig(600000L)
}
