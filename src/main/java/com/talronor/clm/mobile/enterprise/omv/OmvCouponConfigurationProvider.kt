/*
 * Builds the coupon configuration from the shared REST configuration, pointing it at the coupons
 * path under the base URL.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object OmvCouponConfigurationProvider: (NoArgBindingKodein) -> CouponConfiguration {
    /**
     * Plain string concatenation: no slash is added between the REST URL and the path.
     */
    override fun invoke(singleton: NoArgBindingKodein): CouponConfiguration = CouponConfiguration(
        singleton.instance<RestConfiguration>().url + "b2c/me/coupons/"
    )
}
