/*
 * Reacts to what ProcessingPaymentViewModel posts. View states go straight to the status dialog
 * view. Success results are matched by type to a basket route built from the view model's payment
 * confirmation arguments. Results it does not recognise fall through to BasePresenter's handling.
 */
package com.talronor.clm.mobileapp.redemption.processingpayment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketConfirmationArgs
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract

/**
 * Routes each outcome of the payment: paid to the basket confirmation, declined to the decline
 * dialog, a redirect to its url, the provider's SDK to its route.
 */
class ProcessingPaymentPresenter(
    val view: StatusDialogContract.StatusDialogView,
    val router: Architecture.Router,
    viewModel: PaymentContract.ProcessingPaymentViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<StatusDialogContract.StatusDialogViewState, PaymentContract.ProcessingPaymentViewModel>(viewModel, uiEventHandler),
    PaymentContract.ProcessingPaymentPresenter {

    override fun onViewStateChanged(state: StatusDialogContract.StatusDialogViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Read before the match so every route gets the same confirmation arguments; in
        // ProcessingPaymentViewModel this value is fixed when the view model is built.
        val args = viewModel.paymentConfirm
        // Matching is by type, so a new PaymentContract result class needs its own branch, or it
        // falls to the base handling.
        when (successResult) {
            is PaymentContract.SuccessPaymentProcessing -> navigateToSummary()
            is PaymentContract.DeclinedPaymentProcessing -> router.nextScreen(BasketRoute.PaymentDeclinedRoute(args))
            is PaymentContract.UseSDKPaymentProcessing -> router.nextScreen(BasketRoute.PaymentUseSdkRoute(args))
            is PaymentContract.RedirectUrlPaymentProcessing -> router.nextScreen(BasketRoute.PaymentRedirectUrlRoute(args, successResult.url))
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun navigateToSummary() {
        val args = viewModel.paymentConfirm
        // Only the transaction id and the coupons reach the confirmation; null coupons become an
        // empty list, so the confirmation args never carry null.
        router.nextScreen(BasketRoute.BasketConfirmationRoute(BasketConfirmationArgs(args.transactionId, args.coupons ?: emptyList())))
    }
}
