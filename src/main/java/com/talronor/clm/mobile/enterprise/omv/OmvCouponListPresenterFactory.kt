/*
 * Builds the coupon list presenter for Kodein from a view and its fragment, resolving each
 * collaborator from the container and passing it in constructor order.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

class OmvCouponListPresenterFactory : (BindingKodein, Pair<OmvCouponContract.OmvCouponListView, Fragment>) -> OmvCouponListPresenter {

    override fun invoke(factory: BindingKodein, dependency: Pair<OmvCouponContract.OmvCouponListView, Fragment>): OmvCouponListPresenter {
        // The view model is looked up with the fragment as its argument, and the UI event handler
        // with the view typed as Architecture.CustomView; the router and the "google" analytics
        // come from argument-free bindings.
        return OmvCouponListPresenter(
            dependency.first,
            factory.kodein.instance<Architecture.Router>(),
            factory.with(dependency.second).instance<OmvCouponContract.OmvCouponViewModel>(),
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            factory.kodein.instance<ClmAnalytics>("google")
        )
    }
}
