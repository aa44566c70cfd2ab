/*
 * Builds the top-level coupon presenter for a view and fragment pair; it takes no router, and its
 * four arguments come in a different order.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Each call constructs a new presenter; nothing is cached.
 */
internal object OmvCouponPresenterFactory :
    (BindingKodein, Pair<OmvCouponContract.OmvCouponView, Fragment>) -> OmvCouponPresenter
{
    // The third argument's type is inferred from its constructor slot, so reordering these
    // arguments changes what is resolved.
    override fun invoke(
        bindingKodein: BindingKodein,
        pair: Pair<OmvCouponContract.OmvCouponView, Fragment>
    ): OmvCouponPresenter
    = OmvCouponPresenter(
        pair.first,
        bindingKodein.instance("google"),
        bindingKodein.with(pair.second).instance(),
        bindingKodein.with<Architecture.CustomView>(pair.first).instance()
    )
}
