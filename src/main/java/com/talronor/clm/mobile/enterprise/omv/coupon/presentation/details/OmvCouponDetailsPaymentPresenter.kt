/*
 * Forwards each coupon-details view state from the view model to the payment view, which renders
 * it and shows its title in the toolbar. The view model and UI event handler go to BasePresenter,
 * while the view receives the result of each state change.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvCouponDetailsPaymentPresenter(
        val router: Architecture.Router,
        val view: OmvCouponContract.OmvCouponDetailsPaymentView,
        viewModel: OmvCouponContract.OmvCouponDetailsViewModel,
        private val analytics: ClmAnalytics,
        uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<OmvCouponContract.OmvCouponDetailsViewState, OmvCouponContract.OmvCouponDetailsViewModel>(viewModel, uiEventResolver),
        OmvCouponContract.OmvCouponDetailsPaymentPresenter {

    /**
     * Runs the base handling first, then renders the state and sets the toolbar title from
     * state.title. Every state change therefore refreshes both the body and the title of the
     * payment screen.
     */
    override fun onViewStateChanged(state: OmvCouponContract.OmvCouponDetailsViewState) {
        super.onViewStateChanged(state)

        view.render(state)
        view.setToolbarTitle(state.title)
    }

    private fun sendAnalytics(coupon: OmvCouponDataContract.OmvCoupon?) {
    }
}
