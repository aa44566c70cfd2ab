/*
 * Creates a GetCouponsObserver as an inner-class instance of the given view model, which binds the
 * observer to that model; the container argument goes unused.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.CouponViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object GetCouponsObserverFactory: (BindingKodein, CouponViewModel) -> CouponViewModel.GetCouponsObserver {


    override fun invoke(modelBindings: BindingKodein, viewModel: CouponViewModel)
            : CouponViewModel.GetCouponsObserver {

        return viewModel.GetCouponsObserver()
    }
}
