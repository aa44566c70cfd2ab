/*
 * On construction it shows the given dialog state. It then subscribes to two streams taken from
 * the app injector by payment id. The first is the payment status stream, whose emissions are
 * reduced to a SuccessResult or to nothing. The second is a Completable reported through
 * ViewModelCompletableObserver. Both subscriptions are held in disposables, and the presenter
 * reads paymentConfirm to build its routes.
 */
package com.talronor.clm.mobileapp.redemption.processingpayment

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Shows the waiting dialog of a payment and follows the payment's status (the
 * Observable<BasketPayment> bound for its id): each outcome is posted as the matching SuccessResult.
 */
class ProcessingPaymentViewModel(val app: Application, viewState: StatusDialogContract.StatusDialogViewState) :
    BaseViewModel<StatusDialogContract.StatusDialogViewState>(app), PaymentContract.ProcessingPaymentViewModel {

    /**
     * Any other otherArguments value, null included, falls back to fresh args, so paymentConfirm
     * is never null. It is declared above init because initializers run in order and init reads
     * it.
     */
    override val paymentConfirm: BasketContract.PaymentConfirmationArgs =
        viewState.otherArguments as? BasketContract.PaymentConfirmationArgs ?: BasketContract.PaymentConfirmationArgs(null, 0L, 0L)

    init {
        setState(viewState)
        // A null outcome posts nothing and leaves the stream open for later emissions; a stream
        // error goes to callErrorAction.
        app.injector().with(paymentConfirm.paymentId).instance<Observable<BasketContract.BasketPayment>>()
            .subscribeBy(onNext = { payment -> outcome(payment)?.let { postEvent(it) } }, onError = { callErrorAction(it) })
            .addTo(disposables)
        // The charge's outcome reaches the stored payment once it is fetched again (the Completable bound for its id)
        app.injector().with(paymentConfirm.paymentId).instance<Completable>().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
    }

    /**
     * Checks run top to bottom. A succeeded status wins over any next action, and a next action
     * wins over a declined status. For example, status "canceled" with a REDIRECT_URL action
     * yields the redirect result.
     */
    private fun outcome(payment: BasketContract.BasketPayment) = when {
        payment.status == SUCCEEDED -> PaymentContract.SuccessPaymentProcessing()
        payment.nextAction?.type == BasketContract.REDIRECT_URL -> PaymentContract.RedirectUrlPaymentProcessing(payment.nextAction.url)
        payment.nextAction?.type == BasketContract.USE_SDK -> PaymentContract.UseSDKPaymentProcessing()
        // Any status that is neither SUCCEEDED nor in DECLINED, with no recognised next action,
        // gives null.
        payment.status in DECLINED -> PaymentContract.DeclinedPaymentProcessing()
        else -> null
    }

    override fun getDefaultViewState() = StatusDialogContract.StatusDialogViewState()

    companion object {
        // Compared with ==, so the status string must match exactly, case included.
        const val SUCCEEDED = "succeeded"
        val DECLINED = setOf("requires_payment_method", "canceled", "failed")
    }
}
