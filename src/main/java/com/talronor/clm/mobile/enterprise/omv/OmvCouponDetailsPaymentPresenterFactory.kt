/*
 * Creates the coupon details payment presenter on demand: the view arrives paired with its
 * fragment, and every other constructor argument is resolved from the dependency container.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsPaymentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Its function type matches a Kodein factory creator, so this stateless object can act as one.
 */
internal object OmvCouponDetailsPaymentPresenterFactory:
    (BindingKodein, Pair<OmvCouponContract.OmvCouponDetailsPaymentView, Fragment>) -> OmvCouponDetailsPaymentPresenter
{
    // instance() calls without a type argument take their type from the parameter they fill, so
    // argument order matters; the fragment and the view serve as lookup contexts.
    override fun invoke(
        bindingKodein: BindingKodein,
        pair: Pair<OmvCouponContract.OmvCouponDetailsPaymentView, Fragment>
    ): OmvCouponDetailsPaymentPresenter
    = OmvCouponDetailsPaymentPresenter(
        bindingKodein.instance<Architecture.Router>(),
        pair.first,
        bindingKodein.with(pair.second).instance(),
        bindingKodein.instance("google"),
        bindingKodein.with<Architecture.CustomView>(pair.first).instance()
    )
}
