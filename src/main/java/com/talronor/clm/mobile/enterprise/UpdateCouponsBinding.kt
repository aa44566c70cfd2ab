/*
 * Binds the coupon refresh. The binding resolves the coupon use case from Kodein and returns the
 * Completable from updateCoupons, called with true.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdateCouponsBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein): Completable {

        return provider
            .instance<OfferContract.CouponUseCase>()
            .updateCoupons(true)
    }
}
