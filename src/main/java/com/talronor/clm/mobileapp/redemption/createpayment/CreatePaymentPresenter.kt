/*
 * Moves the create-payment flow on to the next screen once the payment has been created. When a
 * state arrives with isSuccess set, it routes to payment processing. Every state, whether
 * successful or not, is then passed on to the view.
 */
package com.talronor.clm.mobileapp.redemption.createpayment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract

class CreatePaymentPresenter(
    private val view: PaymentContract.CreatePaymentView,
    val router: Architecture.Router,
    viewModel: PaymentContract.CreatePaymentViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<PaymentContract.CreatePaymentViewState, PaymentContract.CreatePaymentViewModel>(viewModel, uiEventHandler),
    PaymentContract.CreatePaymentPresenter {

    override fun onViewStateChanged(state: PaymentContract.CreatePaymentViewState) {
        if (state.isSuccess) {
            // Routing happens before render, and it carries the view model's paymentConfirm, which
            // the view model's success handler has already filled with the new paymentId.
            this.router.nextScreen(BasketContract.BasketRoute.PaymentProcessingRoute(viewModel.paymentConfirm))
        }
        this.view.render(state)
    }

}
