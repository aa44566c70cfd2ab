/*
 * Connects the coupon view to the shared presenter base. Each view state that the base presenter
 * receives is passed on for the view to draw. A selected coupon id goes to the router to open the
 * next screen.
 */
package com.talronor.clm.mobileapp.offer.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.offer.OfferContract

class CouponPresenter (
        val view: OfferContract.CouponView,
        private val router: Architecture.Router,
        viewModel: OfferContract.CouponViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OfferContract.CouponViewState, OfferContract.CouponViewModel>(viewModel, uiEventHandler), OfferContract.CouponPresenter {
    /**
     * The coupon id is passed to the router unchanged and serves as the next screen's argument.
     */
    override fun toDetails(id: Long) {
        router.nextScreen(id)
    }

    /**
     * The base implementation runs first, and the view then renders the same state object.
     */
    override fun onViewStateChanged(state: OfferContract.CouponViewState) {        super.onViewStateChanged(state)
        view.render(state)
    }
}
