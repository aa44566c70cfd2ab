/*
 * Drives the coupon list screen from view-model state: state changes are rendered by the view, and
 * opening a coupon goes through the router. Lifecycle hooks log screen show and hide analytics on
 * start and stop. The updated flag is cleared on every start and set just before navigating to
 * details. The limit flags, the updating flag and paging are all read from or passed straight to
 * the view model, so the presenter keeps no state of its own.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvCouponListPresenter(
    val view: OmvCouponContract.OmvCouponListView,
    private val router: Architecture.Router,
    viewModel: OmvCouponContract.OmvCouponViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val analytics: ClmAnalytics
) : BasePresenter<OmvCouponContract.OmvCouponViewState, OmvCouponContract.OmvCouponViewModel>(
    viewModel, uiEventHandler), OmvCouponContract.OmvCouponListPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // Cleared on each start, so it stays true only after a coupon was opened and before the
        // screen starts again.
        viewModel.state.updated = false
        // The screen is identified by the simple class name of CouponsScreen.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.CouponsScreen::class.simpleName)
    }

    override fun toDetails(couponId: String) {
        // Set before navigating, so the flag already reflects the details visit when the next
        // screen is shown.
        viewModel.state.updated = true
        router.nextScreen(OmvCouponContract.OmvCouponRoutes.OmvCouponDetailsRoute(couponId))
    }

    override fun onViewStateChanged(state: OmvCouponContract.OmvCouponViewState) {
        view.render(state)
    }

    override fun shouldUpdateActiveCoupons(): Boolean {
        return viewModel.state.isLimitedActiveCoupons
    }

    override fun shouldUpdateUsedCoupons(): Boolean {
        return viewModel.state.isLimitedUsedCoupons
    }

    override fun shouldUpdateExpiredCoupons(): Boolean {
        return viewModel.state.isLimitedExpiredCoupons
    }

    /**
     * Getter and setter go straight to the view-model state, so every reader sees the same value.
     */
    override var updatingFlag: Boolean
        get() = viewModel.state.updatingCoupons
        set(updating) {
            viewModel.state.updatingCoupons = updating
        }

    override fun updateCoupons(position: Int) {
        viewModel.nextUpdateCoupons(position)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.CouponsScreen::class.simpleName)
    }

}
