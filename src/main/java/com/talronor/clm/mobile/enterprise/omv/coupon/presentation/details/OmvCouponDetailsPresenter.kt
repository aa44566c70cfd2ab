/*
 * Presenter for the coupon details screen. It passes each view-model state to the view for
 * rendering and logs screen show and hide analytics on lifecycle events. Both events use the
 * CouponDetailsScreen simple class name, the view model's coupon id and the COUPON content type,
 * so each show entry can be matched with its hide entry. The annotated handlers run only while
 * this presenter is registered as a lifecycle observer.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvCouponDetailsPresenter(
        val router: Architecture.Router,
        val view: OmvCouponContract.OmvCouponDetailsView,
        viewModel: OmvCouponContract.OmvCouponDetailsViewModel,
        private val analytics: ClmAnalytics,
        uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<OmvCouponContract.OmvCouponDetailsViewState, OmvCouponContract.OmvCouponDetailsViewModel>(viewModel, uiEventResolver),
        OmvCouponContract.OmvCouponDetailsPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Logged on every ON_START, so returning to the screen logs another show event. The hide
        // event is logged at every ON_STOP.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.CouponDetailsScreen::class.simpleName,
                viewModel.getCouponId(), ClmAnalytics.ClmAnalyticsContentType.COUPON)
    }

    /**
     * Unlike the payment presenter, this handler only renders the state and does not set a toolbar
     * title.
     */
    override fun onViewStateChanged(state: OmvCouponContract.OmvCouponDetailsViewState) {
        super.onViewStateChanged(state)

        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.CouponDetailsScreen::class.simpleName,
                viewModel.getCouponId(), ClmAnalytics.ClmAnalyticsContentType.COUPON)
    }
}
