/*
 * Supplies the coupon details presenter from a router, the passed view, a fragment-scoped
 * dependency, a "google"-tagged dependency and a view-scoped dependency.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Holds no state, so one shared instance can serve every request.
 */
internal object OmvCouponDetailsPresenterFactory:
    (BindingKodein, Pair<OmvCouponContract.OmvCouponDetailsView, Fragment>) -> OmvCouponDetailsPresenter
{
    // The view is passed to with() as Architecture.CustomView, which makes that type, not the
    // concrete view type, the context type for the lookup.
    override fun invoke(
        bindingKodein: BindingKodein,
        pair: Pair<OmvCouponContract.OmvCouponDetailsView, Fragment>
    ): OmvCouponDetailsPresenter
    = OmvCouponDetailsPresenter(
        bindingKodein.instance<Architecture.Router>(),
        pair.first,
        bindingKodein.with(pair.second).instance(),
        bindingKodein.instance("google"),
        bindingKodein.with<Architecture.CustomView>(pair.first).instance()
    )
}
