/*
 * Binding function that answers a ModelHandler<Coupon> request by delegating to another binding in
 * the same container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object CouponModelHandlerProvider: (NoArgBindingKodein) -> ModelHandler<Coupon> {
    /**
     * The explicit return type drives instance()'s type inference.
     */
    override fun invoke(k: NoArgBindingKodein): ModelHandler<Coupon> =
        k.instance()
}
