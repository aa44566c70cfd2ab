/*
 * Presenter for the coupon screen: it hands its view model and UI event handler to BasePresenter
 * and starts a coupon update in the view model on the ON_CREATE lifecycle event.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvCouponPresenter(
    val view: OmvCouponContract.OmvCouponView,
    private val analytics: ClmAnalytics,
    viewModel: OmvCouponContract.OmvCouponViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvCouponContract.OmvCouponViewState, OmvCouponContract.OmvCouponViewModel>(
    viewModel = viewModel, uiEventHandler = uiEventHandler
), OmvCouponContract.OmvCouponPresenter {

    /**
     * Runs only if this presenter has been added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModel.updateCoupons()
    }

}
