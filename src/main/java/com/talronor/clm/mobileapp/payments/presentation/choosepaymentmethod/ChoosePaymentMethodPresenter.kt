/*
 * Connects the choose-payment-method view to its view model and router. Each new view state is
 * cached and rendered, user actions are passed to the view model, and navigation follows from
 * them. A retry success picks the next screen from the view model's choosePaymentData: for
 * TRANSACTION it routes to a waiting screen with the transaction id, amount, create flag and the
 * returned payment id.
 */
package com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.payments.PaymentContract

class ChoosePaymentMethodPresenter(private val view: PaymentContract.ChoosePaymentMethodView,
                                   val router: Architecture.Router,
                                   viewModel: PaymentContract.ChoosePaymentMethodViewModel,
                                   uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<PaymentContract.ChoosePaymentMethodViewState, PaymentContract.ChoosePaymentMethodViewModel>(viewModel, uiEventHandler),
    PaymentContract.ChoosePaymentMethodPresenter {

    /**
     * Set only in onViewStateChanged; navigateToPayments reads it, so calling that before the
     * first state arrives throws UninitializedPropertyAccessException.
     */
    lateinit var state: PaymentContract.ChoosePaymentMethodViewState

    override fun backBasket(positionChecked: Int?) {
        // The checked position, which may be null, is handed to the view model before navigating
        // back.
        viewModel.checked(positionChecked)
        router.previousScreen()
    }

    override fun retryPayment(positionChecked: Int?) {
        viewModel.retryPayment(positionChecked)
    }

    override fun navigateToPayments() {
        // Only with a single provider does this open the payment-method screen for the default
        // provider tag; with several providers the call does nothing.
        if (!state.isMoreThanOneProviders) {
            router.nextScreen(PaymentContract.PaymentRoute.PaymentMethodRoute(state.defaultTagProvider))
        }
    }

    override fun onViewStateChanged(state: PaymentContract.ChoosePaymentMethodViewState) {
        this.state = state
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Success results other than a retry go to the base presenter's handling.
        when (successResult) {
            is PaymentContract.RetryPaymentResult -> {
                if (viewModel.choosePaymentData.nextScreen == PaymentContract.PaymentNextScreen.TRANSACTION) {
                    router.nextScreen(
                        PaymentContract.PaymentRoute.WaitingProgressRoute(
                            PaymentContract.TransactionPaymentArgs(
                                viewModel.choosePaymentData.transactionId,
                                viewModel.choosePaymentData.amount,
                                viewModel.choosePaymentData.isCreatePayment,
                                successResult.paymentId
                            )
                        )
                    )
                } else {
                    // Any next screen other than TRANSACTION returns to the previous screen after
                    // the retry.
                    router.previousScreen()
                }
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }
}
