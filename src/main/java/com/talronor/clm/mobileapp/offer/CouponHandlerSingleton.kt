/*
 * Kodein binding function that constructs a new CouponHandler on every call, ignoring its
 * container argument.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.CouponHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CouponHandlerSingleton: (NoArgBindingKodein) -> CouponHandler {
    override fun invoke(kodein: NoArgBindingKodein) = CouponHandler()
}
